/*
 * Builds an AnimateTextFragment with its arguments bundle, and inject() copies the bundle back
 * into the fragment's fields. animateTextId is required, while initGifTag and content are copied
 * only when present, so otherwise their field defaults remain.
 */
package com.torbelor.psmaster.doutu;

import android.os.Bundle;
import android.support.annotation.NonNull;

public final class AnimateTextFragmentBuilder {
  private final Bundle mArguments;

  public AnimateTextFragmentBuilder(int animateTextId) {
    mArguments = new Bundle();
    mArguments.putInt("animateTextId", animateTextId);
  }

  public static final void inject(@NonNull final AnimateTextFragment fragment) {
    Bundle args = fragment.getArguments();
    // Fails fast when the fragment has no bundle at all.
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }

    // Field Arguments
    // initGifTag
    if (args != null && args.containsKey("initGifTag")) {
        fragment.initGifTag =
            args.getBoolean("initGifTag");
    }

    // content
    if (args != null && args.containsKey("content")) {
        // Goes through setContent() because the content field is private.
        fragment.setContent(
            args.getString("content"));
    }

    // animateTextId
    if (!args.containsKey("animateTextId")) {
      throw new IllegalStateException("required argument animateTextId is not set");
    } else {
      fragment.animateTextId = args.getInt("animateTextId");
    }
  }

  @NonNull
  public AnimateTextFragment build() {
    AnimateTextFragment fragment = new AnimateTextFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }
}
