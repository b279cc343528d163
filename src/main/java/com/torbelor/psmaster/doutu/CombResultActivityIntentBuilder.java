/*
 * Writes and reads the intent for CombResultActivity. build stores the five constructor values as
 * extras, and inject copies them back into the activity's fields. Both methods use the same string
 * keys, so a key renamed in one must be renamed in the other.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;

public final class CombResultActivityIntentBuilder {
  private final File result;
  private final Long emotionId;
  private final Long templateId;
  private final StatisticService.PreviewFrom from;
  private final Boolean coolResult;

  public CombResultActivityIntentBuilder(File result, Long emotionId, Long templateId,
                                         StatisticService.PreviewFrom from, Boolean coolResult) {
    this.result = result;
    this.emotionId = emotionId;
    this.templateId = templateId;
    this.from = from;
    this.coolResult = coolResult;
  }

  public Intent build(Context context) {
    Intent intent = new Intent(context, CombResultActivity.class);
    // Null values are stored as null extras and come back as null in inject.
    intent.putExtra("result", result);
    intent.putExtra("emotionId", emotionId);
    intent.putExtra("templateId", templateId);
    intent.putExtra("from", from);
    intent.putExtra("coolResult", coolResult);
    return intent;
  }

  public static void inject(Intent intent, CombResultActivity activity) {
    // Expects an intent produced by build. A missing key yields null from Bundle.get, and a value
    // of another type makes the matching cast throw ClassCastException.
    Bundle extras = intent.getExtras();
    activity.result = (File) extras.get("result");
    activity.emotionId = (Long) extras.get("emotionId");
    activity.templateId = (Long) extras.get("templateId");
    activity.from = (StatisticService.PreviewFrom) extras.get("from");
    activity.coolResult = (Boolean) extras.get("coolResult");
  }
}
