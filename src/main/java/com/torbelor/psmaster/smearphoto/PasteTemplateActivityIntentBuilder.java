package com.torbelor.psmaster.smearphoto;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class PasteTemplateActivityIntentBuilder {
  private final Long templateId;

  public PasteTemplateActivityIntentBuilder(Long templateId) {
    this.templateId = templateId;
  }

  /**
   * Create an intent to launch activity with the given context which matches
   * the arguments supplied to this builder.
   */
  public Intent createIntent(Context context) {
    // templateId is stored as a Long extra, which readExtras casts back. A null id is stored as
    // null.
    Intent __intent = new Intent(context, com.torbelor.psmaster.smearphoto.PasteTemplateActivity.class);
    __intent.putExtra("templateId", templateId);
    return __intent;
  }

  /**
   * Read the extras from the intent and set them in the activity fields annotated with
   * {@link se.emilsjolander.intentbuilder.Extra @Extra}.
   */
  public static void readExtras(Intent intent, PasteTemplateActivity target) {
    Bundle extras = intent.getExtras();
    // When the extra is missing the field is set to null explicitly, so it never keeps a stale
    // value.
    if (extras.containsKey("templateId")) {
      target.templateId = (Long) extras.get("templateId");
    } else {
      target.templateId = null;
    }
  }
}
