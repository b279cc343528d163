/*
 * Packs the four fragment arguments into a Bundle under fixed keys, and later reads them back into
 * the fragment's @Arg fields. build() attaches that bundle to a new fragment. injectArguments
 * throws IllegalStateException if the bundle or any key is missing.
 */
package com.torbelor.psmaster.doutu;

import android.os.Bundle;
import android.support.annotation.NonNull;

import java.io.File;

public final class CombResultFragmentBuilder {
  /**
   * Each fragment built by this builder is given this same Bundle instance.
   */
  private final Bundle mArguments = new Bundle();

  public  CombResultFragmentBuilder(@NonNull StatisticService.PreviewFrom from, boolean isCoolResult, @NonNull File result, long templateId) {
    // These keys must match the ones injectArguments checks and reads.
    mArguments.putSerializable("from", from);
    mArguments.putBoolean("isCoolResult", isCoolResult);
    mArguments.putSerializable("result", result);
    mArguments.putLong("templateId", templateId);
  }

  @NonNull
  public CombResultFragment build() {
    CombResultFragment fragment = new CombResultFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Each key is checked before it is read, because getBoolean and getLong would quietly return
   * false or 0 for an absent key.
   */
  public static final void injectArguments(@NonNull CombResultFragment fragment) {
    Bundle args = fragment.getArguments();
    // Fails fast when the fragment was created without build(), for example by its no-argument
    // constructor alone.
    if (args == null) throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");

    if (!args.containsKey("result")) {
      throw new IllegalStateException("required argument result is not set");
    }
    fragment.resultFile = (File) args.getSerializable("result");

    if (!args.containsKey("isCoolResult")) {
      throw new IllegalStateException("required argument isCoolResult is not set");
    }
    fragment.coolResult = args.getBoolean("isCoolResult");

    if (!args.containsKey("templateId")) {
      throw new IllegalStateException("required argument templateId is not set");
    }
    fragment.templateId = args.getLong("templateId");

    if (!args.containsKey("from")) {
      throw new IllegalStateException("required argument from is not set");
    }
    fragment.previewFrom = (StatisticService.PreviewFrom) args.getSerializable("from");
  }
}
