/*
 * Binds the image paste fragment's views into its fields and its buttons to its handlers, all
 * through debouncing click listeners. board, targetView and pasteSectionView are cast to their
 * field types, while targetContainer and imagePasteLib are kept as plain View references. unbind
 * nulls exactly the five fields that bind assigned and leaves the listeners in place.
 */
package com.torbelor.psmaster.smearphoto;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.psmaster.R;

public class ImagePasteFragment$$ViewBinder<T extends com.torbelor.psmaster.smearphoto.ImagePasteFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.board, "field 'board'");
    target.board = finder.castView(view, R.id.board, "field 'board'");
    view = finder.findRequiredView(source, R.id.targetContainer, "field 'targetContainer'");
    // No cast here, because the field is typed as View.
    target.targetContainer = view;
    view = finder.findRequiredView(source, R.id.target, "field 'targetView'");
    target.targetView = finder.castView(view, R.id.target, "field 'targetView'");
    view = finder.findRequiredView(source, R.id.imagePasteLib, "field 'imagePasteLib'");
    target.imagePasteLib = view;
    view = finder.findRequiredView(source, R.id.sectionView, "field 'pasteSectionView'");
    target.pasteSectionView = finder.castView(view, R.id.sectionView, "field 'pasteSectionView'");
    // applyClick and cancelClick take no argument, unlike onClick below.
    view = finder.findRequiredView(source, R.id.btnApply, "method 'applyClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applyClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btnCancel, "method 'cancelClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClick();
      }
    });
    // The close and show-library buttons share onClick, so the fragment must distinguish them by
    // the view passed in.
    view = finder.findRequiredView(source, R.id.btnClose, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnShowPasteLib, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.board = null;
    target.targetContainer = null;
    target.targetView = null;
    target.imagePasteLib = null;
    target.pasteSectionView = null;
  }
}
