/*
 * Carries the template into a new TemplateFragment through its arguments Bundle under the key
 * "template". injectArguments reads it back into the fragment's template field, and throws
 * IllegalStateException when the fragment has no arguments or lacks that key.
 */
package com.torbelor.psmaster.template;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.torbelor.model.template.model.DiscoverTemplate;

public final class TemplateFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public TemplateFragmentBuilder(@NonNull DiscoverTemplate template) {
    mArguments.putParcelable("template", template);
  }

  /**
   * TemplateFragment.onCreate calls this before it reads template, so the field is set before the
   * presenter is made.
   */
  public static final void injectArguments(@NonNull TemplateFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (!args.containsKey("template")) {
      throw new IllegalStateException("required argument template is not set");
    }
    fragment.template = (DiscoverTemplate) args.getParcelable("template");
  }

  @NonNull
  public TemplateFragment build() {
    TemplateFragment fragment = new TemplateFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }
}
