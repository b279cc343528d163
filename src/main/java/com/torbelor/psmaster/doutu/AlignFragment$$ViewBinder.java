/*
 * Connects an AlignFragment to its layout: bind stores the three alignment views in their fields
 * and routes a click on any of them to target.onClick(v), and unbind clears the fields.
 */
package com.torbelor.psmaster.doutu;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.psmaster.R;

public class AlignFragment$$ViewBinder<T extends AlignFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, and castView throws when the view has the
    // wrong type; the field name goes into the message.
    view = finder.findRequiredView(source, R.id.align_left, "field 'alignLeft'");
    target.alignLeft = finder.castView(view, R.id.align_left, "field 'alignLeft'");
    view = finder.findRequiredView(source, R.id.align_center, "field 'alignCenter'");
    target.alignCenter = finder.castView(view, R.id.align_center, "field 'alignCenter'");
    view = finder.findRequiredView(source, R.id.align_right, "field 'alignRight'");
    target.alignRight = finder.castView(view, R.id.align_right, "field 'alignRight'");
    view = finder.findRequiredView(source, R.id.align_left, "method 'onClick'");
    // Rapid repeat clicks collapse into one, and v tells onClick which button was pressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.align_center, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.align_right, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners stay on the views.
    target.alignLeft = null;
    target.alignCenter = null;
    target.alignRight = null;
  }
}
