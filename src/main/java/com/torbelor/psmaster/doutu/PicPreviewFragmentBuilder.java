/*
 * Creates PicPreviewFragment instances with an argument bundle and copies those arguments back
 * into the fragment's fields. The "from" source is required and given to the constructor, while
 * needWhiteBg is optional and stays false when absent. inject throws IllegalStateException if the
 * fragment has no arguments or lacks "from".
 */
package com.torbelor.psmaster.doutu;

import android.os.Bundle;
import android.support.annotation.NonNull;

public final class PicPreviewFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public PicPreviewFragmentBuilder(@NonNull StatisticService.PreviewFrom from) {
    mArguments.putSerializable("from", from);
  }

  public PicPreviewFragmentBuilder needWhiteBg(boolean needWhiteBg) {
    mArguments.putBoolean("needWhiteBg", needWhiteBg);
    return this;
  }

  @NonNull
  public PicPreviewFragment build() {
    PicPreviewFragment fragment = new PicPreviewFragment();
    // Every build call hands over the same Bundle instance.
    fragment.setArguments(mArguments);
    return fragment;
  }

  public static final void inject(@NonNull PicPreviewFragment target) {
    Bundle extras_ = target.getArguments();
    if (extras_ == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (!extras_.containsKey("from")) {
      throw new IllegalStateException("required argument from is not set");
    }
    target.from = (com.torbelor.psmaster.doutu.StatisticService.PreviewFrom) extras_.getSerializable("from");
    if (extras_ != null && extras_.containsKey("needWhiteBg")) {
      target.needWhiteBg = extras_.getBoolean("needWhiteBg");
    }
  }
}
