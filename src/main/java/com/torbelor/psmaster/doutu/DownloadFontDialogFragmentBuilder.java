/*
 * Stores the dialog's arguments in a Bundle under keys named after its fields. injectArguments
 * reads each key back only if present, so a missing key keeps the field default of 0 or false, and
 * a textId of 0 leaves the dialog text unchanged.
 */
package com.torbelor.psmaster.doutu;

import android.os.Bundle;
import android.support.annotation.NonNull;

public final class DownloadFontDialogFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public DownloadFontDialogFragmentBuilder setShowProgressNumber(boolean showProgressNumber) {
    mArguments.putBoolean("showProgressNumber", showProgressNumber);
    return this;
  }

  public DownloadFontDialogFragmentBuilder setTextId(int textId) {
    mArguments.putInt("textId", textId);
    return this;
  }

  /**
   * Injects arguments into an already instantiated fragment
   */
  public static final void injectArguments(@NonNull DownloadFontDialogFragment f) {
    Bundle args = f.getArguments();
    if (args != null && args.containsKey("textId")) {
      f.textId = args.getInt("textId");
    }
    if (args != null && args.containsKey("showProgressNumber")) {
      f.showProgressNumber = args.getBoolean("showProgressNumber");
    }
  }

  @NonNull
  public DownloadFontDialogFragment build() {
    DownloadFontDialogFragment fragment = new DownloadFontDialogFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }
}
