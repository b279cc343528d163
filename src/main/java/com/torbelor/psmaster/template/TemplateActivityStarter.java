/*
 * Passes a Parcelable DiscoverTemplate into TemplateActivity under one fixed key. getIntent puts
 * the template in an intent extra, start and startWithFlags launch that intent, fill restores the
 * template into the activity's template field, and save writes the current template to the saved
 * state. fill checks the saved state first and falls back to the launch intent, so after
 * recreation the saved template wins.
 */
package com.torbelor.psmaster.template;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.torbelor.model.template.model.DiscoverTemplate;

public final class TemplateActivityStarter {
  public static void fill(TemplateActivity instance, Bundle savedInstanceState) {
    final Intent intent = instance.getIntent();
    if (savedInstanceState != null && savedInstanceState.containsKey("com.torbelor.psmaster.template.templateStarterKey")) {
      // The Parcelable is cast back to DiscoverTemplate. If neither source holds the key, template
      // keeps its previous value.
      instance.template = (DiscoverTemplate)savedInstanceState.getParcelable("com.torbelor.psmaster.template.templateStarterKey");
    } else if(intent.hasExtra("com.torbelor.psmaster.template.templateStarterKey")) {
      instance.template = (DiscoverTemplate)intent.getParcelableExtra("com.torbelor.psmaster.template.templateStarterKey");
    }
  }

  public static void start(@NonNull Context context, @NonNull DiscoverTemplate template) {
    context.startActivity(getIntent(context, template));
  }

  public static void startWithFlags(@NonNull Context context, @NonNull DiscoverTemplate template,
    int flags) {
    final Intent intent = getIntent(context, template);
    // The given flags are ORed onto the intent before it starts.
    intent.addFlags(flags);
    context.startActivity(intent);
  }

  @NonNull
  public static Intent getIntent(@NonNull Context context, @NonNull DiscoverTemplate template) {
    final Intent intent = new Intent(context, TemplateActivity.class);
    intent.putExtra("com.torbelor.psmaster.template.templateStarterKey", template);
    return intent;
  }

  public static void save(TemplateActivity instance, Bundle savedInstanceState) {
    // Writes under the same key fill reads, so a restored activity recovers this template rather
    // than the original launch extra.
    savedInstanceState.putParcelable("com.torbelor.psmaster.template.templateStarterKey", instance.template);
  }
}
