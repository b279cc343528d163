/*
 * Binds the fragment's single drawee view for the local preview image by id and clears the field
 * on unbind; binding fails if the layout lacks that view.
 */
package com.torbelor.psmaster.doutu;

import android.view.View;

import butterknife.ButterKnife;

import com.torbelor.psmaster.R;

public class LocalImagePreviewFragment$$ViewBinder<T extends LocalImagePreviewFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.local_preview, "field 'mSimpleDraweeView'");
    target.mSimpleDraweeView = finder.castView(view, R.id.local_preview, "field 'mSimpleDraweeView'");
  }

  @Override
  public void unbind(T target) {
    target.mSimpleDraweeView = null;
  }
}
