/*
 * Builds TemplateCenterItemFragment with the required long templatesId in its arguments bundle,
 * and reads it back into the fragment's field in inject.
 */
package com.torbelor.psmaster.face;

import android.os.Bundle;
import android.support.annotation.NonNull;

public final class TemplateCenterItemFragmentBuilder {
  private final Bundle args = new Bundle();

  public TemplateCenterItemFragmentBuilder(long templatesId) {
    args.putLong("templatesId", templatesId);
  }

  public static final void inject(@NonNull TemplateCenterItemFragment fragment) {
    Bundle args = fragment.getArguments();
    // A missing bundle or key throws IllegalStateException, so a fragment set up without this
    // builder fails in onCreate instead of loading with id 0.
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (!args.containsKey("templatesId")) {
      throw new IllegalStateException("required argument templatesId is not set");
    }
    fragment.templatesId = args.getLong("templatesId");
  }

  @NonNull
  public TemplateCenterItemFragment build() {
    TemplateCenterItemFragment fragment = new TemplateCenterItemFragment();
    fragment.setArguments(args);
    return fragment;
  }
}
