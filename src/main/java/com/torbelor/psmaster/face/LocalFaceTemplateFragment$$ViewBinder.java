/*
 * Binds LocalFaceTemplateFragment's views and clicks. The template list, the result view, the
 * more-templates panel and its list are found by id and assigned to fields. Four buttons are wired
 * to the fragment's back, shared onClick and next handlers. unbind drops only the field
 * references.
 */
package com.torbelor.psmaster.face;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.psmaster.R;

public class LocalFaceTemplateFragment$$ViewBinder<T extends com.torbelor.psmaster.face.LocalFaceTemplateFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Field names differ from the ids here: templates goes to recyclerView, result to resultView
    // and rvMoreTemplates to moreTemplatesRecyclerView. The string names the field in the error
    // raised if an id is missing.
    view = finder.findRequiredView(source, R.id.templates, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.templates, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.result, "field 'resultView'");
    target.resultView = finder.castView(view, R.id.result, "field 'resultView'");
    view = finder.findRequiredView(source, R.id.moreTemplates, "field 'moreTemplates'");
    // moreTemplates is stored as a plain View, so it is not cast.
    target.moreTemplates = view;
    view = finder.findRequiredView(source, R.id.rvMoreTemplates, "field 'moreTemplatesRecyclerView'");
    target.moreTemplatesRecyclerView = finder.castView(view, R.id.rvMoreTemplates, "field 'moreTemplatesRecyclerView'");
    view = finder.findRequiredView(source, R.id.btnBack, "method 'backClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick(p0);
      }
    });
    // The show and close buttons share onClick, which has to tell them apart by the view's id.
    view = finder.findRequiredView(source, R.id.btnShowMoreTemplates, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnCloseMoreTemplates, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Like the other handlers, this one is debounced: a click arriving before the main thread
    // re-enables clicks after the previous one is ignored.
    view = finder.findRequiredView(source, R.id.btnNext, "method 'onNextClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The listeners set in bind remain on the views; only the references are cleared.
    target.recyclerView = null;
    target.resultView = null;
    target.moreTemplates = null;
    target.moreTemplatesRecyclerView = null;
  }
}
