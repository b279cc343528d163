/*
 * Declares a binding that keeps the AnimateTextView preview and a bindable
 * AnimateTextPreviewViewModel, leaving setViewModel to a subclass.
 */
package com.torbelor.psmaster.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torbelor.psmaster.doutu.AnimateTextPreviewViewModel;
import com.torbelor.psmaster.doutu.AnimateTextView;

public abstract class FragmentCoolTextEmotionBinding extends ViewDataBinding {
  @NonNull
  public final AnimateTextView preview;

  @Bindable
  protected AnimateTextPreviewViewModel viewModel;

  /**
   * Of the five views passed in, only the preview is stored as a field; the containers and labels
   * remain reachable only through the view tree.
   */
  protected FragmentCoolTextEmotionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout leftContainer, TextView leftLabel,
      AnimateTextView preview, FrameLayout rightContainer, TextView rightLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.preview = preview;
  }

  public abstract void setViewModel(@Nullable AnimateTextPreviewViewModel viewModel);
}
