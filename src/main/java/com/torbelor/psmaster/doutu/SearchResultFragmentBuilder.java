/*
 * Packs the keyword, the search type and an optional template type into a Bundle for
 * SearchResultFragment, and copies them back into the fragment's fields.
 */
package com.torbelor.psmaster.doutu;

import android.os.Bundle;
import android.support.annotation.NonNull;

public final class SearchResultFragmentBuilder {

  /**
   * Create the builder
   */
  public SearchResultFragmentBuilder(@NonNull String content, @NonNull SearchType type) {

    // The args field is initialized before this constructor body runs, even though it is declared
    // further down.
    args.putString("content", content);
    args.putSerializable("type", type);
  }

  /**
   * Build the fragment
   */
  @NonNull public SearchResultFragment build() {
    SearchResultFragment f = new SearchResultFragment();
    f.setArguments(this.args);

    return f;
  }

  /**
   * Injects the arguments to a fragment
   * 
   * @param f The Fragment, where the arguments will be injected
   */
  public static final void injectArguments(@NonNull SearchResultFragment f) {
    final Bundle args = f.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }

    // templateType is optional: without its key the field keeps its default 0. The type and
    // content keys are required, and a missing one throws IllegalStateException.
    if (args != null && args.containsKey("templateType")) {
      f.templateType = args.getInt("templateType");
    }

    if (!args.containsKey("type")) {
      throw new IllegalStateException("required argument type is not set");
    }
    f.searchType = (SearchType) args.getSerializable("type");

    if (!args.containsKey("content")) {
      throw new IllegalStateException("required argument content is not set");
    }
    f.keyword = args.getString("content");
  }

  // fluent setters
  private final Bundle args = new Bundle();

  /**
   * Call this after the constructor and before build, since build hands over the bundle as it
   * stands.
   */
  public SearchResultFragmentBuilder withTemplateType(int templateType) {
    args.putInt("templateType", templateType);
    return this;
  }

}
