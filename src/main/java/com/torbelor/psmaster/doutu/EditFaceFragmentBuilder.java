package com.torbelor.psmaster.doutu;

import android.os.Bundle;
import android.support.annotation.NonNull;

import java.io.File;

/**
 * Puts imageFile into the fragment arguments under "image". injectArguments must read the same
 * key.
 */
public final class EditFaceFragmentBuilder {

  private final Bundle mArguments;

  /**
   * Create the builder for creating a {@link EditFaceFragment} fragment.
   */
  public EditFaceFragmentBuilder(@NonNull File imageFile) {
    mArguments = new Bundle();
    // File is Serializable, so it is kept in the Bundle across recreation.
    mArguments.putSerializable("image", imageFile);
  }

  /**
   * Injects the arguments, that have been used to create this builder, into the given fragment.
   *
   * @param fragment The fragment, where the arguments should be injected.
   *
   * @throws IllegalStateException If no arguments are in the fragments arguments.
   */
  public static final void injectArguments(@NonNull EditFaceFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }

    //image
    if (!args.containsKey("image")) {
      throw new IllegalStateException("required argument image is not set");
    }
    // Throws rather than leaving imageFile null when the arguments or the key are missing.
    fragment.imageFile = (File) args.getSerializable("image");
  }

  /**
   * Build the {@link EditFaceFragment} instance using given arguments.
   *
   * @return The fragment with all given arguments set as fragment arguments.
   */
  @NonNull
  public EditFaceFragment build() {
    EditFaceFragment fragment = new EditFaceFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }
}
