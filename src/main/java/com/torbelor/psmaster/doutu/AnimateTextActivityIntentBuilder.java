/*
 * Carries templateId into an AnimateTextActivity intent and copies it back onto the activity's
 * field.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class AnimateTextActivityIntentBuilder {
  private final Integer templateId;

  public AnimateTextActivityIntentBuilder(Integer templateId) {
    this.templateId = templateId;
  }

  public Intent build(Context context) {
    Intent intent = new Intent(context, AnimateTextActivity.class);
    // Because templateId is an Integer rather than an int, this call resolves to the Serializable
    // overload, so a null id can be sent.
    intent.putExtra("templateId", templateId);
    return intent;
  }

  public static void inject(Intent intent, AnimateTextActivity activity) {
    Bundle extras = intent.getExtras();
    if (extras.containsKey("templateId")) {
      activity.templateId = (Integer) extras.get("templateId");
    } else {
      // A missing key also gives null, so an absent id and a null id cannot be told apart.
      activity.templateId = null;
    }
  }
}
