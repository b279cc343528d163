/*
 * Stores the keyword and the template type in a Bundle for SearchTemplateFragment, and copies them
 * back into the fragment's fields. Both keys are required.
 */
package com.torbelor.psmaster.doutu;

import android.os.Bundle;
import android.support.annotation.NonNull;

public final class SearchTemplateFragmentBuilder {

  /**
   * Create the builder
   */
  public SearchTemplateFragmentBuilder(@NonNull String content, int templateType) {

    // args is initialized before this constructor body runs, even though it is declared at the end
    // of the class.
    args.putString("content", content);
    args.putInt("templateType", templateType);
  }

  /**
   * Build the fragment
   */
  @NonNull public SearchTemplateFragment build() {
    SearchTemplateFragment f = new SearchTemplateFragment();
    f.setArguments(this.args);

    return f;
  }

  /**
   * Injects the arguments to a fragment
   * 
   * @param f The Fragment, where the arguments will be injected
   */
  public static final void injectArguments(@NonNull SearchTemplateFragment f) {
    final Bundle args = f.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }

    // A missing bundle or a missing key throws IllegalStateException. The content and templateType
    // keys fill the keyword and templateType fields.
    if (!args.containsKey("templateType")) {
      throw new IllegalStateException("required argument templateType is not set");
    }
    f.templateType = args.getInt("templateType");

    if (!args.containsKey("content")) {
      throw new IllegalStateException("required argument content is not set");
    }
    f.keyword = args.getString("content");
  }

  private final Bundle args = new Bundle();

}
