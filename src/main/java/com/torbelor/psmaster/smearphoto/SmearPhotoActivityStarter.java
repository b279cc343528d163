/*
 * Builds launch intents that carry the target image path under one namespaced extra key, and
 * copies that path into SmearPhotoActivity. fill prefers saved state over the intent's extra; when
 * neither has the key, the field is left unchanged. save writes the current path back under the
 * same key, so a later fill finds it.
 */
package com.torbelor.psmaster.smearphoto;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starter for {@link com.torbelor.psmaster.smearphoto.SmearPhotoActivity}
 *
 */
public final class SmearPhotoActivityStarter {
  private final static String TARGET_IMAGE_PATH_STARTER_KEY = "com.torbelor.psmaster.smearphoto.targetImagePathStarterKey";

  public static void start(Context context, String targetImagePath) {
    Intent intent = getIntent(context, targetImagePath);
    context.startActivity(intent);
  }

  public static void startWithFlags(Context context, String targetImagePath, int flags) {
    Intent intent = getIntent(context, targetImagePath);
    // The flags are added on top of the intent's existing ones before it starts.
    intent.addFlags(flags);
    context.startActivity(intent);
  }

  public static Intent getIntent(Context context, String targetImagePath) {
    Intent intent = new Intent(context, SmearPhotoActivity.class);
    intent.putExtra(TARGET_IMAGE_PATH_STARTER_KEY, targetImagePath);
    return intent;
  }

  public static void save(SmearPhotoActivity activity, Bundle bundle) {
    bundle.putString(TARGET_IMAGE_PATH_STARTER_KEY, activity.targetImagePath);
  }

  public static void fill(SmearPhotoActivity activity, Bundle savedInstanceState) {
    Intent intent = activity.getIntent();
    if (savedInstanceState != null && savedInstanceState.containsKey(TARGET_IMAGE_PATH_STARTER_KEY)) {
      activity.targetImagePath = savedInstanceState.getString(TARGET_IMAGE_PATH_STARTER_KEY);
    } else if (intent.hasExtra(TARGET_IMAGE_PATH_STARTER_KEY)) {
      activity.targetImagePath = intent.getStringExtra(TARGET_IMAGE_PATH_STARTER_KEY);
    }
  }

}
