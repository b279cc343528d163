/*
 * Binds TemplateCenterFragment's title list, template pager, class title, class list and close
 * button to fields by id. It routes back, close and arrow-down clicks to backClick, closeClick and
 * expendClick, and unbind nulls the five fields.
 */
package com.torbelor.psmaster.face;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.psmaster.R;

public class TemplateCenterFragment$$ViewBinder<T extends com.torbelor.psmaster.face.TemplateCenterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleRecyclerView, "field 'titleRecyclerView'");
    target.titleRecyclerView = finder.castView(view, R.id.titleRecyclerView, "field 'titleRecyclerView'");
    view = finder.findRequiredView(source, R.id.templatesViewpager, "field 'templatesViewpager'");
    target.templatesViewpager = finder.castView(view, R.id.templatesViewpager, "field 'templatesViewpager'");
    // title_class is stored in classTitle as a plain View, with no cast.
    view = finder.findRequiredView(source, R.id.title_class, "field 'classTitle'");
    target.classTitle = view;
    view = finder.findRequiredView(source, R.id.all_classes, "field 'allClasses'");
    target.allClasses = finder.castView(view, R.id.all_classes, "field 'allClasses'");
    // btn_close is looked up twice: here for the btnClose field, and below to attach closeClick.
    // Both refer to the same view.
    view = finder.findRequiredView(source, R.id.btn_close, "field 'btnClose'");
    target.btnClose = view;
    view = finder.findRequiredView(source, R.id.btnBack, "method 'backClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_close, "method 'closeClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeClick(p0);
      }
    });
    // The arrow-down button is only wired for clicks and has no field, so unbind does not touch
    // it.
    view = finder.findRequiredView(source, R.id.btnArrowDown, "method 'expendClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expendClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only references are nulled; the click listeners stay on their views.
    target.titleRecyclerView = null;
    target.templatesViewpager = null;
    target.classTitle = null;
    target.allClasses = null;
    target.btnClose = null;
  }
}
