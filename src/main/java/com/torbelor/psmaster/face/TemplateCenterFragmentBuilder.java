/*
 * Builds TemplateCenterFragment instances whose arguments bundle may hold the optional keys tabId
 * and hideTopBar, and copies those keys back into the fragment's fields in inject. Each setter
 * writes one key and returns the builder so calls can be chained.
 */
package com.torbelor.psmaster.face;

import android.os.Bundle;
import android.support.annotation.NonNull;

public final class TemplateCenterFragmentBuilder {
  private final Bundle args = new Bundle();

  public TemplateCenterFragmentBuilder hideTopBar(@NonNull Boolean hideTopBar) {
    args.putBoolean("hideTopBar", hideTopBar);
    return this;
  }

  public TemplateCenterFragmentBuilder tabId(@NonNull Integer tabId) {
    args.putInt("tabId", tabId);
    return this;
  }

  public static final void inject(@NonNull TemplateCenterFragment fragment) {
    Bundle args = fragment.getArguments();
    // A missing key leaves its field null, which the fragment reads as no initial tab and a
    // visible top bar.
    if (args != null && args.containsKey("tabId")) {
      fragment.tabId = args.getInt("tabId");
    }
    if (args != null && args.containsKey("hideTopBar")) {
      fragment.hideTopBar = args.getBoolean("hideTopBar");
    }
  }

  @NonNull
  public TemplateCenterFragment build() {
    TemplateCenterFragment fragment = new TemplateCenterFragment();
    fragment.setArguments(args);
    return fragment;
  }
}
