/*
 * Binds the paste template screen's views into the activity's fields and sends the cancel and
 * apply buttons to its onClick. bind looks up each required view by id, casts it to the field's
 * type and assigns it. unbind clears the same six fields so the activity no longer holds the
 * views.
 */
package com.torbelor.psmaster.smearphoto;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.psmaster.R;

public class PasteTemplateActivity$$ViewBinder<T extends com.torbelor.psmaster.smearphoto.PasteTemplateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.imagePreview, "field 'imagePreview'");
    target.imagePreview = finder.castView(view, R.id.imagePreview, "field 'imagePreview'");
    view = finder.findRequiredView(source, R.id.board, "field 'board'");
    target.board = finder.castView(view, R.id.board, "field 'board'");
    view = finder.findRequiredView(source, R.id.targetContainer, "field 'targetContainer'");
    target.targetContainer = finder.castView(view, R.id.targetContainer, "field 'targetContainer'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = finder.castView(view, R.id.btnCancel, "field 'btnCancel'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        ((T) target).onClick(clickedView);
      }
    });
    // Apply uses the same onClick as cancel, and the activity tells the two apart by view id.
    view = finder.findRequiredView(source, R.id.btnApply, "field 'btnApply' and method 'onClick'");
    target.btnApply = finder.castView(view, R.id.btnApply, "field 'btnApply'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        ((T) target).onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.imagePreview = null;
    target.board = null;
    target.targetContainer = null;
    target.recyclerView = null;
    target.btnCancel = null;
    target.btnApply = null;
  }
}
