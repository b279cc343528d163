/*
 * Connects MainActivity to its layout. bind looks up the pager, seven tab buttons and a dot view
 * by id in the given source and stores each in the target's field. Clicks on the seven buttons go
 * to the target's single onClick(View), which tells them apart by view id. unbind clears the same
 * nine fields to null, so it pairs with one earlier bind on the same target.
 */
package com.torbelor.psmaster.main;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.psmaster.R;

// Generated code from Butter Knife. Do not modify!
public class MainActivity$$ViewBinder<T extends com.torbelor.psmaster.main.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView makes each of these views mandatory: a layout lacking one of the ids fails
    // binding, and the quoted text names the field in that failure.
    target.viewPager = finder.castView((View) finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.btnHome, "field 'btnHome' and method 'onClick'");
    target.btnHome = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has handled
    // the previous one, so a quick double tap reaches onClick once; each button gets its own
    // listener, but all of them call the same handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.btnTemplate, "field 'btnTemplate' and method 'onClick'");
    target.btnTemplate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.btnPBbs, "field 'btnPBbs' and method 'onClick'");
    target.btnPBbs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.btnPBbs2, "field 'btnPBbs2' and method 'onClick'");
    target.btnPBbs2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.btnHot, "field 'btnHot' and method 'onClick'");
    target.btnHot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.btnWd, "field 'btnWd' and method 'onClick'");
    target.btnWd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The dot view is only stored: unlike the buttons around it, it gets no click method.
    view = finder.findRequiredView(source, R.id.p_bbs_dot, "field 'pBbsDot'");
    target.pBbsDot = view;
    view = finder.findRequiredView(source, R.id.btnTask, "field 'btnTask' and method 'onClick'");
    target.btnTask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Nulls exactly the fields bind set; listeners already attached to the views are left in place.
   */
  @Override public void unbind(T target) {
    target.viewPager = null;
    target.btnHome = null;
    target.btnTemplate = null;
    target.btnPBbs = null;
    target.btnPBbs2 = null;
    target.btnHot = null;
    target.btnWd = null;
    target.pBbsDot = null;
    target.btnTask = null;
  }
}
