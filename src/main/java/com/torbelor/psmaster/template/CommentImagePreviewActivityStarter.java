/*
 * Builds the intent that opens the image preview with its url under a single extra key. fill
 * copies that value into the activity's url field and save stores it again. fill checks the saved
 * Bundle before the intent, so a recreated activity keeps the url that save wrote.
 */
package com.torbelor.psmaster.template;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class CommentImagePreviewActivityStarter {
  public static void start(Context ctx, String url) {
    ctx.startActivity(getIntent(ctx, url));
  }

  /**
   * The given flags are added to the flags the intent already has.
   */
  public static void startWithFlags(Context ctx, String url, int flags
      ) {
    Intent intent = getIntent(ctx, url);
    intent.addFlags(flags);
      ctx.startActivity(intent);
  }

  public static Intent getIntent(Context ctx, String url) {
    Intent intent = new Intent(ctx, CommentImagePreviewActivity.class);
    intent.putExtra("com.torbelor.psmaster.template.mUrlStarterKey", url);
    return intent;
  }

  /**
   * If neither source has the key, url is left as it was.
   */
  public static void fill(CommentImagePreviewActivity instance, Bundle state) {
    Intent intent = instance.getIntent();
    if(state != null && state.containsKey("com.torbelor.psmaster.template.mUrlStarterKey")) {
      instance.url = state.getString("com.torbelor.psmaster.template.mUrlStarterKey");
    } else if(intent.hasExtra("com.torbelor.psmaster.template.mUrlStarterKey")) {
      instance.url = intent.getStringExtra("com.torbelor.psmaster.template.mUrlStarterKey");
    }
  }

  /**
   * Writes under the same key that fill reads first.
   */
  public static void save(CommentImagePreviewActivity instance, Bundle state) {
    state.putString("com.torbelor.psmaster.template.mUrlStarterKey", instance.url);
  }
}
