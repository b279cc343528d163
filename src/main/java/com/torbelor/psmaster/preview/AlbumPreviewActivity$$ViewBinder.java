/*
 * Binds AlbumPreviewActivity's pager, title text and cover view, and routes the back, delete and
 * share icons to its handlers. Every view is required: a layout lacking one of these ids makes
 * bind fail, with the quoted member name in the message. unbind nulls the three fields but leaves
 * the listeners on the views.
 */
package com.torbelor.psmaster.preview;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.psmaster.R;

public class AlbumPreviewActivity$$ViewBinder<T extends AlbumPreviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    // castView converts the view to the field's declared type; the id and description passed along
    // name the field in the error when the type does not match.
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.cover, "field 'mCoverView'");
    target.mCoverView = finder.castView(view, R.id.cover, "field 'mCoverView'");
    view = finder.findRequiredView(source, R.id.back_iv, "method 'onBackClick'");
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a double tap on delete runs onDeleteClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onBackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.delete_iv, "method 'onDeleteClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onDeleteClick();
      }
    });
    // Share is bound last; like back and delete, it only calls the target, and all the work
    // happens in the activity.
    view = finder.findRequiredView(source, R.id.share_iv, "method 'onShareClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onShareClick();
      }
    });
  }

  /**
   * Only the fields are released; a target used after unbind sees null views.
   */
  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.mTitleTv = null;
    target.mCoverView = null;
  }
}
