/*
 * Packs a video id and title into an Intent for VideoActivity, and inject later copies them back
 * onto the activity's fields.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class VideoActivityIntentBuilder {
  private final Long videoId;
  private final String title;

  public VideoActivityIntentBuilder(Long videoId, String title) {
    this.videoId = videoId;
    this.title = title;
  }

  public Intent build(Context context) {
    Intent intent = new Intent(context, VideoActivity.class);
    intent.putExtra("videoId", videoId);
    intent.putExtra("title", title);
    return intent;
  }

  public static void inject(Intent intent, VideoActivity activity) {
    Bundle extras = intent.getExtras();
    // The extra keys must match those in build. videoId is read back by casting the boxed Long, so
    // a missing extra gives null.
    activity.videoId = (Long) extras.get("videoId");
    activity.title = extras.getString("title");
  }
}
