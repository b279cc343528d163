/*
 * Binds EditTextActivity's edit text, root view, mode button and hot-text container to its fields.
 * It routes clicks on the mode, clear and empty views to three separate handler methods, and
 * unbind nulls the four fields.
 */
package com.torbelor.psmaster.face;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.psmaster.R;

public class EditTextActivity$$ViewBinder<T extends com.torbelor.psmaster.face.EditTextActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.editText, "field 'editText'");
    target.editText = finder.castView(view, R.id.editText, "field 'editText'");
    // root is stored as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = view;
    view = finder.findRequiredView(source, R.id.btnChangeMode, "field 'btnChangeMode'");
    target.btnChangeMode = finder.castView(view, R.id.btnChangeMode, "field 'btnChangeMode'");
    view = finder.findRequiredView(source, R.id.hotTextContainer, "field 'hotTextContainer'");
    target.hotTextContainer = finder.castView(view, R.id.hotTextContainer, "field 'hotTextContainer'");
    // btnChangeMode is looked up a second time here, to attach changeModeClick to the same view
    // that was bound to the field above.
    view = finder.findRequiredView(source, R.id.btnChangeMode, "method 'changeModeClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeModeClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnClear, "method 'clearClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearClick(p0);
      }
    });
    // The empty view is only wired for clicks; it has no field, so unbind leaves it alone.
    view = finder.findRequiredView(source, R.id.empty, "method 'emptyClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.emptyClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.editText = null;
    target.root = null;
    target.btnChangeMode = null;
    target.hotTextContainer = null;
  }
}
