/*
 * Carries a template id to TemplateEditPageActivity under the "templateId" extra: build writes it
 * into a new intent, and inject copies it back into the activity's field.
 */
package com.torbelor.psmaster.face;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Builds the intent that starts {@link TemplateEditPageActivity} and reads its extras back.
 */
public final class TemplateEditPageActivityIntentBuilder {
  private final Long templateId;

  public TemplateEditPageActivityIntentBuilder(Long templateId) {
    this.templateId = templateId;
  }

  public Intent build(Context context) {
    Intent intent = new Intent(context, TemplateEditPageActivity.class);
    intent.putExtra("templateId", templateId);
    return intent;
  }

  /**
   * A missing key sets the field to null rather than leaving an older value.
   */
  public static void inject(Intent intent, TemplateEditPageActivity activity) {
    Bundle extras = intent.getExtras();
    if (extras.containsKey("templateId")) {
      activity.templateId = (Long) extras.get("templateId");
    } else {
      activity.templateId = null;
    }
  }
}
