/*
 * Connects a TemplateFragment to its inflated layout. bind looks up each view by id, casts it into
 * the matching fragment field, and attaches debounced click listeners that call the fragment's
 * bookmark, back, share and make handlers. unbind nulls the eight view fields again. Every view is
 * required, so findRequiredView fails with the quoted description when an id is absent from the
 * layout.
 */
package com.torbelor.psmaster.template;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.psmaster.R;

public class TemplateFragment$$ViewBinder<T extends TemplateFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avatar, "field 'mAvatar'");
    target.mAvatar = finder.castView(view, R.id.avatar, "field 'mAvatar'");
    view = finder.findRequiredView(source, R.id.authorName, "field 'mName'");
    target.mName = finder.castView(view, R.id.authorName, "field 'mName'");
    view = finder.findRequiredView(source, R.id.usedTimes, "field 'mUsedTimes'");
    target.mUsedTimes = finder.castView(view, R.id.usedTimes, "field 'mUsedTimes'");
    view = finder.findRequiredView(source, R.id.template_view, "field 'mTemplateView'");
    target.mTemplateView = finder.castView(view, R.id.template_view, "field 'mTemplateView'");
    // The bookmark view is both a field and a click target, so one lookup serves both, and its
    // description names the field and the method.
    view = finder.findRequiredView(source, R.id.bookmark, "field 'mBookmarkView' and method 'onBookmarkClick'");
    target.mBookmarkView = finder.castView(view, R.id.bookmark, "field 'mBookmarkView'");
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap does
    // not toggle the bookmark twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onBookmarkClick();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.input_container, "field 'mInputView'");
    target.mInputView = finder.castView(view, R.id.input_container, "field 'mInputView'");
    view = finder.findRequiredView(source, R.id.root, "field 'mRootView'");
    target.mRootView = finder.castView(view, R.id.root, "field 'mRootView'");
    view = finder.findRequiredView(source, R.id.btnBack, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.share, "method 'onShareClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onShareClick();
      }
    });
    view = finder.findRequiredView(source, R.id.make, "method 'onMakeClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onMakeClick();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views and keep their reference to
   * the target.
   */
  @Override public void unbind(T target) {
    target.mAvatar = null;
    target.mName = null;
    target.mUsedTimes = null;
    target.mTemplateView = null;
    target.mBookmarkView = null;
    target.mToolbar = null;
    target.mInputView = null;
    target.mRootView = null;
  }
}
