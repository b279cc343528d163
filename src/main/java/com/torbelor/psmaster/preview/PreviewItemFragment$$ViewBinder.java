/*
 * Binds PreviewItemFragment's mIv to the view with id iv and clears it on unbind, so the fragment
 * stops holding the old view. A layout without iv makes bind fail with a message naming mIv.
 */
package com.torbelor.psmaster.preview;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.psmaster.R;

public class PreviewItemFragment$$ViewBinder<T extends PreviewItemFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv, "field 'mIv'");
    target.mIv = finder.castView(view, R.id.iv, "field 'mIv'");
  }

  @Override public void unbind(T target) {
    target.mIv = null;
  }
}
