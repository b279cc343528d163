/*
 * Wires PicPreviewFragment's preview layout. Three views are stored in fields, and four views get
 * click handlers that call containerClick, hidePreview, savePic and sendPic. Each handler is a
 * DebouncingOnClickListener, which ignores a click that arrives right after another debounced
 * click, so a quick double tap does not run the action twice.
 */
package com.torbelor.psmaster.doutu;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.psmaster.R;

public class PicPreviewFragment$$ViewBinder<T extends PicPreviewFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The container is both kept in mNewPicView, as a plain View with no cast, and given the
    // containerClick handler.
    view = finder.findRequiredView(source, R.id.jgznewpic_container, "field 'mNewPicView' and method 'containerClick'");
    target.mNewPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.containerClick();
      }
    });
    view = finder.findRequiredView(source, R.id.jgznewpic_content, "field 'mSimpleView'");
    target.mSimpleView = finder.castView(view, R.id.jgznewpic_content, "field 'mSimpleView'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'mBtnSave'");
    target.mBtnSave = finder.castView(view, R.id.btn_save, "field 'mBtnSave'");
    // The cancel, save and share buttons only get handlers and no fields, so unbind has nothing of
    // theirs to clear.
    view = finder.findRequiredView(source, R.id.jgznewpic_cancel, "method 'hidePreview'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hidePreview();
      }
    });
    view = finder.findRequiredView(source, R.id.jgznewpic_save, "method 'savePic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.savePic();
      }
    });
    view = finder.findRequiredView(source, R.id.jgznewpic_share, "method 'sendPic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendPic();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the three fields are cleared, and the click listeners stay attached to their views.
    target.mNewPicView = null;
    target.mSimpleView = null;
    target.mBtnSave = null;
  }
}
