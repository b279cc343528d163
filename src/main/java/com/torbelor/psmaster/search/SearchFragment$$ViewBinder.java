/*
 * Binds the search screen's views to a SearchFragment. bind looks up each required view by
 * resource id in the source, casts it to the field's type and assigns it. It then wires the cancel
 * and clear-history buttons to the fragment's onClick through debouncing listeners. unbind nulls
 * the same six view fields but leaves the click listeners on the views.
 */
package com.torbelor.psmaster.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.psmaster.R;

public class SearchFragment$$ViewBinder<T extends SearchFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView reports the given field description when the id is missing, and castView
    // checks the found view against the field's declared type before it is assigned.
    target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
    target.editText = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit, "field 'editText'"), R.id.edit, "field 'editText'");
    target.tagRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.tag_recycler_view, "field 'tagRecyclerView'"), R.id.tag_recycler_view, "field 'tagRecyclerView'");
    target.historyRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.history_recycler_view, "field 'historyRecyclerView'"), R.id.history_recycler_view, "field 'historyRecyclerView'");
    // btnClear is declared as a plain View, so no castView step is needed.
    target.btnClear = (View) finder.findRequiredView(source, R.id.btn_clear, "field 'btnClear'");
    target.fl_ad = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_ad, "field 'fl_ad'"), R.id.fl_ad, "field 'fl_ad'");
    View view1;
    // view1 is reused for both buttons; each gets its own debouncing listener, and both forward to
    // the same onClick, which switches on the view id.
    view1 = (View) finder.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view1 = (View) finder.findRequiredView(source, R.id.btn_clear_history, "method 'onClick'");
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.editText = null;
    target.tagRecyclerView = null;
    target.historyRecyclerView = null;
    target.btnClear = null;
    target.fl_ad = null;
  }
}
