/*
 * Creates PreviewItemFragment instances with their arguments in a Bundle and copies those
 * arguments back onto the fragment's fields. The setters fill the bundle and return the builder
 * for chaining, build attaches the bundle to a new fragment, and injectArguments reads back only
 * the keys that are present.
 */
package com.torbelor.psmaster.preview;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.torbelor.model.image.Image;

public final class PreviewItemFragmentBuilder {
  private final Bundle arguments = new Bundle();

  public PreviewItemFragmentBuilder setImage(@NonNull Image value) {
    this.arguments.putParcelable("image", value);
    return this;
  }

  public PreviewItemFragmentBuilder setUrl(@NonNull String value) {
    this.arguments.putString("url", value);
    return this;
  }

  public static final void injectArguments(@NonNull PreviewItemFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args != null) {
      if (args.containsKey("image")) {
          fragment.image = (Image) args.getParcelable("image");
       }
      if (args.containsKey("url")) {
          fragment.url = (String) args.getString("url");
       }
    }
  }

  @NonNull
  public PreviewItemFragment build() {
    PreviewItemFragment fragment = new PreviewItemFragment();
    fragment.setArguments(arguments);
    return fragment;
  }
}
