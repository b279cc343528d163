package com.torbelor.psmaster.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Builds intents for CropAvatarActivity and moves imagePath between the intent, saved state and
 * the activity field, always under one key.
 */
public final class CropAvatarActivityStarter {
  /**
   * Method to allow easy starting of {@link CropAvatarActivity}.
   * Usage: CropAvatarActivityStarter.start(context, imagePath);
   * @param context context
   */

  public static void start(Context context, String imagePath) {
    context.startActivity(getIntent(context, imagePath));
  }

  /**
   * Method to allow easy starting of {@link CropAvatarActivity}
   * with popping up those already existing in previous stacks.
   * Usage: CropAvatarActivityStarter.startWithFlags(context, imagePath, flags);
   * @param context context
   * @param flags flags to be added to intent
   */

  public static void startWithFlags(Context context, String imagePath, int flags) {
    // The caller's flags are added to the intent built by getIntent.
    Intent intent = getIntent(context, imagePath);
    intent.addFlags(flags);
    context.startActivity(intent);
  }

  public static Intent getIntent(Context context, String imagePath) {
    Intent intent = new Intent(context, CropAvatarActivity.class);
    // This key must stay identical to the one used in save and fill, or the path is silently lost.
    intent.putExtra("com.torbelor.psmaster.personal.imagePathStarterKey", imagePath);
    return intent;
  }

  /**
   * Saves all parameters to {@link android.os.Bundle}.
   * Usage:
   * <pre><code>
   * &#064;Override
   * protected void onSaveInstanceState(Bundle savedInstanceState) {
   *   super.onSaveInstanceState(savedInstanceState);
   *   CropAvatarActivityStarter.save(this, savedInstanceState);
   * }
   * </code></pre>
   * @param activity activity
   * @param savedInstanceState save instances
   */

  public static void save(CropAvatarActivity activity, Bundle savedInstanceState) {
    savedInstanceState.putString("com.torbelor.psmaster.personal.imagePathStarterKey", activity.imagePath);
  }

  /**
   * Fills parameters from the {@link android.content.Intent} and {@link android.os.Bundle}.
   * Usage:
   * <pre><code>
   * &#064;Override
   * protected void onCreate(Bundle savedInstanceState) {
   *   super.onCreate(savedInstanceState);
   *   setContentView(R.layout.CropAvatarActivity);
   *   CropAvatarActivityStarter.fill(this, savedInstanceState);
   * }
   * </code></pre>
   * @param target target activity
   * @param savedInstanceState save instances
   */

  public static void fill(CropAvatarActivity target, Bundle savedInstanceState) {
    Intent intent = target.getIntent();
    // Saved state wins over the launch intent. When the bundle holds the key, the intent is never
    // consulted.
    if (savedInstanceState != null) {
      if (savedInstanceState.containsKey("com.torbelor.psmaster.personal.imagePathStarterKey")) {
        target.imagePath = savedInstanceState.getString("com.torbelor.psmaster.personal.imagePathStarterKey");
        return;
      }
    }
    // If neither source has the key, imagePath keeps its current value, which may be null.
    if (intent.hasExtra("com.torbelor.psmaster.personal.imagePathStarterKey")) {
      target.imagePath = intent.getStringExtra("com.torbelor.psmaster.personal.imagePathStarterKey");
    }
  }
}
