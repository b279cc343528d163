/*
 * Butter Knife binder for TextEmotionFragment. It assigns five views to fields, then sets click
 * listeners so that the color, align and hot-line views call click(v) and the bg view calls
 * onBgClick. Each listener is a DebouncingOnClickListener, which ignores further clicks until the
 * main thread has run again, so a quick double tap fires once.
 */
package com.torbelor.psmaster.doutu;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.psmaster.R;

public class TextEmotionFragment$$ViewBinder<T extends TextEmotionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.color, "field 'colorTv'");
    target.colorTv = finder.castView(view, R.id.color, "field 'colorTv'");
    view = finder.findRequiredView(source, R.id.align, "field 'alignTv'");
    target.alignTv = finder.castView(view, R.id.align, "field 'alignTv'");
    view = finder.findRequiredView(source, R.id.hot_line, "field 'hotLineTv'");
    target.hotLineTv = finder.castView(view, R.id.hot_line, "field 'hotLineTv'");
    view = finder.findRequiredView(source, R.id.img_container, "field 'mImageContainer'");
    target.mImageContainer = finder.castView(view, R.id.img_container, "field 'mImageContainer'");
    view = finder.findRequiredView(source, R.id.tab_container, "field 'tabContainer'");
    target.tabContainer = finder.castView(view, R.id.tab_container, "field 'tabContainer'");
    // The three views bound to fields above are looked up again to attach listeners. They share
    // click, which gets the tapped view and must tell them apart by its id.
    view = finder.findRequiredView(source, R.id.color, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.align, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.hot_line, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // bg gets no field; only its listener is attached.
    view = finder.findRequiredView(source, R.id.bg, "method 'onBgClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBgClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // unbind clears only the fields, and the listeners stay on the views.
    target.colorTv = null;
    target.alignTv = null;
    target.hotLineTv = null;
    target.mImageContainer = null;
    target.tabContainer = null;
  }
}
