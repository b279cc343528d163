/*
 * Builds the Intent that starts InputContentActivity and copies its extras back into the activity.
 * build stores the three values under fixed keys and inject reads those same keys, so the keys in
 * both methods must stay in step.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class InputContentActivityIntentBuilder {
  private final String initialText;
  private Boolean autoFocus;
  private Integer optionalCount;

  public InputContentActivityIntentBuilder(String initialText) {
    this.initialText = initialText;
  }

  public InputContentActivityIntentBuilder autoFocus(Boolean autoFocus) {
    this.autoFocus = autoFocus;
    return this;
  }

  public InputContentActivityIntentBuilder optionalCount(Integer optionalCount) {
    this.optionalCount = optionalCount;
    return this;
  }

  public Intent build(Context context) {
    Intent intent = new Intent(context, InputContentActivity.class);
    intent.putExtra("initialText", initialText);
    // The boxed values go through the Serializable overload, so an unset null is still stored
    // under its key and inject reads it back as null.
    intent.putExtra("autoFocus", autoFocus);
    intent.putExtra("optionalCount", optionalCount);
    return intent;
  }

  public static void inject(Intent intent, InputContentActivity activity) {
    // getExtras must return non-null here; any key that is absent sets its field to null.
    Bundle extras = intent.getExtras();
    if (extras.containsKey("initialText")) {
      activity.initialText = (String) extras.get("initialText");
    } else {
      activity.initialText = null;
    }
    if (extras.containsKey("autoFocus")) {
      activity.autoFocus = (Boolean) extras.get("autoFocus");
    } else {
      activity.autoFocus = null;
    }
    if (extras.containsKey("optionalCount")) {
      activity.optionalCount = (Integer) extras.get("optionalCount");
    } else {
      activity.optionalCount = null;
    }
  }
}
