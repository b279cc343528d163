/*
 * Assigns the fragment's recycler view from the layout by id on bind and sets it back to null on
 * unbind, failing at bind time if the id is absent.
 */
package com.torbelor.psmaster.doutu;

import android.view.View;

import butterknife.ButterKnife;

import com.torbelor.psmaster.R;

public class LotsPicForPicFragment$$ViewBinder<T extends LotsPicForPicFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
  }
}
