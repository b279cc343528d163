/*
 * Binds the container view from the fragment's layout into mContainer and clears it on unbind;
 * bind throws if the id is missing or the view does not fit mContainer's type.
 */
package com.torbelor.psmaster.doutu;

import android.view.View;

import butterknife.ButterKnife;

import com.torbelor.psmaster.R;

public class EmotionDetailFragment$$ViewBinder<T extends EmotionDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
  }

  @Override
  public void unbind(T target) {
    target.mContainer = null;
  }
}
