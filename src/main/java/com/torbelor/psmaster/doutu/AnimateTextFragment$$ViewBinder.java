/*
 * Wires an AnimateTextFragment to its layout: preview is stored, clicks on text and gif go to
 * click(v), a click on preview_container goes to previewContainerClick(), and text and gif are
 * gathered into tabs.
 */
package com.torbelor.psmaster.doutu;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.psmaster.R;

public class AnimateTextFragment$$ViewBinder<T extends AnimateTextFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.preview, "field 'preview'");
    target.preview = finder.castView(view, R.id.preview, "field 'preview'");
    view = finder.findRequiredView(source, R.id.text, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both tabs share click, and v is the tapped view, which tells them apart.
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.gif, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.preview_container, "method 'previewContainerClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.previewContainerClick();
      }
    });
    // The order is text then gif, so tabs index 0 is text and index 1 is gif.
    target.tabs = Finder.listOf(
        finder.<View>findRequiredView(source, R.id.text, "field 'tabs'"), finder.<View>findRequiredView(source, R.id.gif, "field 'tabs'"));
  }

  @Override
  public void unbind(T target) {
    target.preview = null;
    // Listeners stay attached; only the references are dropped.
    target.tabs = null;
  }
}
