/*
 * Builds the intent for the one-click result screen with the sentence under "text", and reads the
 * sentence back from it.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;
import android.content.Intent;

public final class LotsPicOneClickResultActivityIntentBuilder {
  private final String text;

  public LotsPicOneClickResultActivityIntentBuilder(String text) {
    this.text = text;
  }

  public Intent build(Context context) {
    Intent intent = new Intent(context, LotsPicOneClickResultActivity.class);
    intent.putExtra("text", text);
    return intent;
  }

  /**
   * Returns null when the intent has no "text" extra.
   */
  public static String getText(Intent intent) {
    return intent.getStringExtra("text");
  }
}
