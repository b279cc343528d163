/*
 * ButterKnife binder for the first face-editing step. bind stores the hint view and the eraser,
 * paint, undo and redo controls in fragment fields. It routes clicks on those four controls, and
 * on the close-hint, exit and next buttons, to fragment methods. unbind nulls the five fields.
 * Clicks pass through debouncing listeners, so a rapid double tap runs a handler once.
 */
package com.torbelor.psmaster.doutu;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.psmaster.R;

public class EditFaceStepOneFragment$$ViewBinder<T extends EditFaceStepOneFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hint, "field 'hint'");
    // Stored as a plain View, with no cast, because the field only needs View methods.
    target.hint = view;
    // One lookup serves both the field and the click handler, which is why the description names
    // both.
    view = finder.findRequiredView(source, R.id.eraser, "field 'eraser' and method 'clickEraser'");
    target.eraser = finder.castView(view, R.id.eraser, "field 'eraser'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEraser();
      }
    });
    view = finder.findRequiredView(source, R.id.paint, "field 'paint' and method 'clickPaint'");
    target.paint = finder.castView(view, R.id.paint, "field 'paint'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPaint();
      }
    });
    view = finder.findRequiredView(source, R.id.undo, "field 'undo' and method 'clickUndo'");
    target.undo = finder.castView(view, R.id.undo, "field 'undo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickUndo();
      }
    });
    view = finder.findRequiredView(source, R.id.redo, "field 'redo' and method 'clickRedo'");
    target.redo = finder.castView(view, R.id.redo, "field 'redo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRedo();
      }
    });
    // These three buttons get handlers only; the fragment keeps no reference to them.
    view = finder.findRequiredView(source, R.id.btn_close_hint, "method 'closeHint'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeHint();
      }
    });
    view = finder.findRequiredView(source, R.id.exit, "method 'exit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exit();
      }
    });
    // Moves on to the next step. Because of debouncing, a double tap does not fire next() twice.
    view = finder.findRequiredView(source, R.id.next, "method 'next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.next();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears the fragment's view references. The listeners stay on the views.
    target.hint = null;
    target.eraser = null;
    target.paint = null;
    target.undo = null;
    target.redo = null;
  }
}
