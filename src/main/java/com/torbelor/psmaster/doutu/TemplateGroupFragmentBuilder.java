/*
 * Packs the fragment's three @Arg values into a Bundle and reads them back. The constructor fills
 * the Bundle and build attaches it to a new TemplateGroupFragment. injectArguments then copies the
 * values into the fragment's fields, throwing IllegalStateException if the Bundle or any key is
 * missing. Both sides must use the same key strings, which match the field names.
 */
package com.torbelor.psmaster.doutu;

import android.os.Bundle;
import android.support.annotation.NonNull;

public final class TemplateGroupFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public TemplateGroupFragmentBuilder(boolean isLocalMore, boolean isRecommend,
      @NonNull String title) {
    mArguments.putBoolean("isLocalMore", isLocalMore);
    mArguments.putBoolean("isRecommend", isRecommend);
    mArguments.putString("title", title);
  }

  /**
   * Reads isRecommend, then isLocalMore, then title. The first missing key throws, so the fields
   * after it are left unset.
   */
  public static final void injectArguments(@NonNull TemplateGroupFragment target) {
    Bundle args = target.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    
    if (!args.containsKey("isRecommend")) {
      throw new IllegalStateException("required argument isRecommend is not set");
    }
    target.isRecommend = args.getBoolean("isRecommend");
    
    if (!args.containsKey("isLocalMore")) {
      throw new IllegalStateException("required argument isLocalMore is not set");
    }
    target.isLocalMore = args.getBoolean("isLocalMore");
    
    if (!args.containsKey("title")) {
      throw new IllegalStateException("required argument title is not set");
    }
    target.title = args.getString("title");
  }

  @NonNull
  public TemplateGroupFragment build() {
    TemplateGroupFragment fragment = new TemplateGroupFragment();
    // Every fragment built by this builder receives this builder's Bundle object.
    fragment.setArguments(mArguments);
    return fragment;
  }
}
