/*
 * Carries a single long id into SingleTemplateActivity under one fixed key. getIntent stores the
 * id as an extra, start and startWithFlags launch that intent, fill copies the value into the
 * activity's templateId, and save writes it to the saved state under the same key. fill prefers
 * the saved state over the launch intent, so a recreated activity keeps the value it saved rather
 * than the one it was started with.
 */
package com.torbelor.psmaster.template;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

public final class SingleTemplateActivityStarter {
  public static void fill(SingleTemplateActivity instance, Bundle savedInstanceState) {
    final Intent intent = instance.getIntent();
    if (savedInstanceState != null && savedInstanceState.containsKey("com.torbelor.psmaster.template.mRecommendIdStarterKey")) {
      instance.templateId = savedInstanceState.getLong("com.torbelor.psmaster.template.mRecommendIdStarterKey");
    } else if(intent.hasExtra("com.torbelor.psmaster.template.mRecommendIdStarterKey")) {
      // If neither the saved state nor the intent holds the key, templateId is left unchanged.
      instance.templateId = intent.getLongExtra("com.torbelor.psmaster.template.mRecommendIdStarterKey", 0);
    }
  }

  public static void start(@NonNull Context context, long mRecommendId) {
    context.startActivity(getIntent(context, mRecommendId));
  }

  public static void startWithFlags(@NonNull Context context, long mRecommendId, int flags) {
    final Intent intent = getIntent(context, mRecommendId);
    // addFlags ORs the given flags onto any flags the intent already has.
    intent.addFlags(flags);
    context.startActivity(intent);
  }

  @NonNull
  public static Intent getIntent(@NonNull Context context, long mRecommendId) {
    final Intent intent = new Intent(context, SingleTemplateActivity.class);
    intent.putExtra("com.torbelor.psmaster.template.mRecommendIdStarterKey", mRecommendId);
    return intent;
  }

  public static void save(SingleTemplateActivity instance, Bundle savedInstanceState) {
    savedInstanceState.putLong("com.torbelor.psmaster.template.mRecommendIdStarterKey", instance.templateId);
  }
}
