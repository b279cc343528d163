/*
 * Connects an EmotionDetailActivity to its layout. bind looks up each view by resource id, stores
 * it in the matching field of the target, and attaches click listeners that call the target's
 * handler methods; unbind clears the stored fields again. bind must run after the layout exists in
 * source, because findRequiredView throws an exception naming the field or method from the
 * description string when an id is absent.
 */
package com.torbelor.psmaster.doutu;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.psmaster.R;

/**
 * The T bound lets the same binder serve subclasses of EmotionDetailActivity.
 */
public class EmotionDetailActivity$$ViewBinder<T extends EmotionDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // mBtnStar, originContainer and mBtnSimilar are stored as plain Views; the other fields go
    // through castView, which throws when the found view is not of the field's declared type.
    view = finder.findRequiredView(source, R.id.btn_star, "field 'mBtnStar'");
    target.mBtnStar = view;
    view = finder.findRequiredView(source, R.id.txt_star, "field 'mStarText'");
    target.mStarText = finder.castView(view, R.id.txt_star, "field 'mStarText'");
    view = finder.findRequiredView(source, R.id.icon_star, "field 'mStarIcon'");
    target.mStarIcon = finder.castView(view, R.id.icon_star, "field 'mStarIcon'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userNameTv'");
    target.userNameTv = finder.castView(view, R.id.user_name, "field 'userNameTv'");
    view = finder.findRequiredView(source, R.id.origin_type, "field 'originType'");
    target.originType = finder.castView(view, R.id.origin_type, "field 'originType'");
    view = finder.findRequiredView(source, R.id.big_show_with, "field 'withTv'");
    target.withTv = finder.castView(view, R.id.big_show_with, "field 'withTv'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.origin_container, "field 'originContainer'");
    target.originContainer = view;
    view = finder.findRequiredView(source, R.id.origin_name, "field 'originName'");
    target.originName = finder.castView(view, R.id.origin_name, "field 'originName'");
    view = finder.findRequiredView(source, R.id.btn_similar, "field 'mBtnSimilar'");
    target.mBtnSimilar = view;
    // Each DebouncingOnClickListener drops a click that arrives before the main thread has run the
    // re-enable step posted by the previous handled click, so a quick double tap on back, delete
    // or send reaches the handler once.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_delete, "method 'delete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.delete();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_download, "method 'download'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.download();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_edit, "method 'edit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.edit();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_report, "method 'report'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.report();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_send, "method 'send'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.send();
      }
    });
    // user_name, origin_container and btn_similar are looked up a second time, so the same views
    // stored in fields above also open the user page, the origin page and the similar page when
    // tapped.
    view = finder.findRequiredView(source, R.id.user_name, "method 'toUserHomePage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toUserHomePage();
      }
    });
    view = finder.findRequiredView(source, R.id.origin_container, "method 'toOriginPage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toOriginPage();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_similar, "method 'toSimilarPage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSimilarPage();
      }
    });
  }

  /**
   * Only the ten view fields are reset to null; the click listeners set in bind stay on their
   * views.
   */
  @Override
  public void unbind(T target) {
    target.mBtnStar = null;
    target.mStarText = null;
    target.mStarIcon = null;
    target.userNameTv = null;
    target.originType = null;
    target.withTv = null;
    target.mViewPager = null;
    target.originContainer = null;
    target.originName = null;
    target.mBtnSimilar = null;
  }
}
