/*
 * Connects MyProductActivity's bound fields and click methods to the views in its layout. bind
 * looks up each id with findRequiredView, which fails with the given description if the view is
 * absent. It casts typed fields to their declared class and wraps each click handler in a
 * DebouncingOnClickListener that calls the matching activity method. unbind clears the same fields
 * so the activity no longer holds the views.
 */
package com.torbelor.psmaster.myproduct;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.psmaster.R;

public class MyProductActivity$$ViewBinder<T extends MyProductActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in the error raised when the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.my_product_view, "field 'myProductRv'");
    target.myProductRv = finder.castView(view, R.id.my_product_view, "field 'myProductRv'");
    // This view is both stored in a field and given a click listener, so the description names
    // both.
    view = finder.findRequiredView(source, R.id.edit, "field 'mEditTv' and method 'onBtnClick'");
    target.mEditTv = finder.castView(view, R.id.edit, "field 'mEditTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_view, "field 'mBottomView'");
    // Plain View fields are assigned directly with no cast.
    target.mBottomView = view;
    view = finder.findRequiredView(source, R.id.delete, "field 'mDeleteView' and method 'onDeleteClick'");
    target.mDeleteView = finder.castView(view, R.id.delete, "field 'mDeleteView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.no_content, "field 'mNoContent'");
    target.mNoContent = view;
    view = finder.findRequiredView(source, R.id.recommend, "field 'recommend' and method 'recommend'");
    target.recommend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recommend();
      }
    });
    view = finder.findRequiredView(source, R.id.discoverNew, "field 'discoverNew' and method 'discoverNew'");
    target.discoverNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.discoverNew();
      }
    });
    view = finder.findRequiredView(source, R.id.ivAddImg, "field 'ivAddImg'");
    target.ivAddImg = view;
    view = finder.findRequiredView(source, R.id.indicator1, "field 'indicator1'");
    target.indicator1 = view;
    view = finder.findRequiredView(source, R.id.indicator2, "field 'indicator2'");
    target.indicator2 = view;
    view = finder.findRequiredView(source, R.id.gv, "field 'gv'");
    target.gv = finder.castView(view, R.id.gv, "field 'gv'");
    // The back button has no field; it only gets a click listener, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.btnBack, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * Only field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.myProductRv = null;
    target.mEditTv = null;
    target.mBottomView = null;
    target.mDeleteView = null;
    target.mProgressBar = null;
    target.mNoContent = null;
    target.recommend = null;
    target.discoverNew = null;
    target.ivAddImg = null;
    target.indicator1 = null;
    target.indicator2 = null;
    target.gv = null;
  }
}
