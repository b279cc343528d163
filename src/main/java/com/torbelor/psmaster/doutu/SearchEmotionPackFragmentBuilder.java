package com.torbelor.psmaster.doutu;

import android.os.Bundle;
import android.support.annotation.NonNull;

public final class SearchEmotionPackFragmentBuilder {

  /**
   * Injects the arguments to a fragment
   * 
   * @param f The Fragment, where the arguments will be injected
   */
  public static final void injectArguments(@NonNull SearchEmotionPackFragment f) {
    // Both the Bundle and its "content" key are required. If either is missing this throws
    // IllegalStateException, so keyword is never left unset.
    final Bundle args = f.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }

    if (!args.containsKey("content")) {
      throw new IllegalStateException("required argument content is not set");
    }
    f.keyword = args.getString("content");
  }

}
