/*
 * Binds the image preview screen: five views go into fields of the activity, and the close,
 * bottom, download and share views get debouncing click listeners that call matching no-argument
 * methods. unbind nulls the five fields in the order bind set them; the four click-only views are
 * held by no field, so nothing is cleared for them. Every lookup uses findRequiredView, so the
 * layout must contain all nine ids.
 */
package com.torbelor.psmaster.template;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.psmaster.R;

public class CommentImagePreviewActivity$$ViewBinder<T extends CommentImagePreviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv, "field 'mIv'");
    target.mIv = finder.castView(view, R.id.iv, "field 'mIv'");
    view = finder.findRequiredView(source, R.id.tv, "field 'mTv'");
    target.mTv = finder.castView(view, R.id.tv, "field 'mTv'");
    view = finder.findRequiredView(source, R.id.loading, "field 'mLoading'");
    target.mLoading = finder.castView(view, R.id.loading, "field 'mLoading'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
    // The field name mDongIv must match the field declared in the activity exactly, even though
    // the id is done_iv.
    view = finder.findRequiredView(source, R.id.done_iv, "field 'mDongIv'");
    target.mDongIv = finder.castView(view, R.id.done_iv, "field 'mDongIv'");
    // ButterKnife's debouncing listener ignores further clicks on this or any other bound view
    // until the main thread has dispatched the current one, so a quick double tap calls onClick
    // once.
    view = finder.findRequiredView(source, R.id.close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.bottom, "method 'onBottomClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onBottomClick();
      }
    });
    view = finder.findRequiredView(source, R.id.download, "method 'onDownloadClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onDownloadClick();
      }
    });
    view = finder.findRequiredView(source, R.id.share, "method 'onShareClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onShareClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mIv = null;
    target.mTv = null;
    target.mLoading = null;
    target.mProgressBar = null;
    target.mDongIv = null;
  }
}
