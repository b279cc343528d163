/*
 * Carries the five TemplateGroupActivity arguments through an Intent. build writes them as extras
 * under fixed keys, and inject reads the same keys back into the activity's fields, so the key
 * strings in both methods must match.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class TemplateGroupActivityIntentBuilder {
  private final String title;
  private final Long groupId;
  private final Boolean isRecommend;
  private final Boolean isLocalMore;
  private final String templates;

  public TemplateGroupActivityIntentBuilder(String title, Long groupId, Boolean isRecommend,
      Boolean isLocalMore, String templates) {
    this.title = title;
    this.groupId = groupId;
    this.isRecommend = isRecommend;
    this.isLocalMore = isLocalMore;
    this.templates = templates;
  }

  public Intent build(Context context) {
    Intent intent = new Intent(context, TemplateGroupActivity.class);
    intent.putExtra("title", title);
    // Boxed Long and Boolean values go in as Serializable extras, so a null argument is stored as
    // null rather than rejected.
    intent.putExtra("groupId", groupId);
    intent.putExtra("isRecommend", isRecommend);
    intent.putExtra("isLocalMore", isLocalMore);
    intent.putExtra("templates", templates);
    return intent;
  }

  public static void inject(Intent intent, TemplateGroupActivity activity) {
    // getExtras returns null when the intent carries no extras, so inject expects an intent made
    // by build.
    Bundle extras = intent.getExtras();
    activity.title = extras.getString("title");
    // Read with a cast instead of getLong, so a missing or null value stays null rather than
    // becoming 0.
    activity.groupId = (Long) extras.get("groupId");
    activity.isRecommend = (Boolean) extras.get("isRecommend");
    activity.isLocalMore = (Boolean) extras.get("isLocalMore");
    activity.templates = extras.getString("templates");
  }
}
