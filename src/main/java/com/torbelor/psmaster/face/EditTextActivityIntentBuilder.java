/*
 * Passes the starting text to EditTextActivity under the "text" key. createIntent writes it, and
 * injectExtras reads it back, setting the field to null when the key is absent.
 */
package com.torbelor.psmaster.face;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class EditTextActivityIntentBuilder {

  private final String text;

  public EditTextActivityIntentBuilder(String text) {
    this.text = text;
  }

  public Intent createIntent(Context context) {
    Intent $ = new Intent(context, EditTextActivity.class);
    $.putExtra("text", text);
    return $;
  }

  public static void injectExtras(Intent intent, EditTextActivity target) {
    Bundle extras = intent.getExtras();
    if (extras.containsKey("text")) {
      target.text = (String) extras.get("text");
    } else {
      target.text = null;
    }
  }
}
