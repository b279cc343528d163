/*
 * Puts the text into an intent extra keyed "text" for the pick activity, and copies it back into
 * the activity's field.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class LotsPicForPickActivityIntentBuilder {
  private final String text;

  public LotsPicForPickActivityIntentBuilder(String text) {
    this.text = text;
  }

  public Intent build(Context context) {
    Intent intent = new Intent(context, LotsPicForPickActivity.class);
    intent.putExtra("text", text);
    return intent;
  }

  /**
   * The intent must carry extras, since getExtras() returns null when there are none.
   */
  public static void inject(Intent intent, LotsPicForPickActivity activity) {
    Bundle extras = intent.getExtras();
    activity.text = extras.getString("text");
  }
}
