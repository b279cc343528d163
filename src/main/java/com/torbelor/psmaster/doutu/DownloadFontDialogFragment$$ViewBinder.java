/*
 * ButterKnife binder for DownloadFontDialogFragment. bind finds the progress indicator, progress
 * bar, text view and progress number views and stores them in the fragment's fields. unbind nulls
 * all four. No click listeners are attached, so the fragment drives these views itself.
 */
package com.torbelor.psmaster.doutu;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torbelor.psmaster.R;

public class DownloadFontDialogFragment$$ViewBinder<T extends DownloadFontDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw with the quoted field name, so every one of these
    // views must exist in the dialog's layout.
    view = finder.findRequiredView(source, R.id.progress_indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.progress_indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.tv, "field 'tv'");
    view = finder.findRequiredView(source, R.id.progress_number, "field 'progressNumber'");
    target.progressNumber = finder.castView(view, R.id.progress_number, "field 'progressNumber'");
  }

  @Override
  public void unbind(T target) {
    // Called when the dialog's view is torn down, so the fragment must not touch these views
    // afterwards.
    target.indicator = null;
    target.progressBar = null;
    target.tv = null;
    target.progressNumber = null;
  }
}
