/*
 * Carries a face image File into LocalFaceTemplateActivity: createIntent stores it under the extra
 * key "faceImage", and readExtras, called on the receiving side, copies that extra back into the
 * activity's faceImageFile field.
 */
package com.torbelor.psmaster.face;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;

/**
 * Builds the intent that starts {@link LocalFaceTemplateActivity} and reads its extras back.
 */
public final class LocalFaceTemplateActivityIntentBuilder {
  private final File faceImageFile;

  public LocalFaceTemplateActivityIntentBuilder(File faceImage) {
    this.faceImageFile = faceImage;
  }

  public Intent createIntent(Context context) {
    Intent intent = new Intent(context, LocalFaceTemplateActivity.class);
    intent.putExtra("faceImage", faceImageFile);

    return intent;
  }

  /**
   * 将Intent中的参数读入Activity
   */
  public static void readExtras(Intent intent, LocalFaceTemplateActivity target) {
    Bundle extras = intent.getExtras();
    if (extras.containsKey("faceImage")) {
      target.faceImageFile = (File) extras.get("faceImage");
    } else {
      target.faceImageFile = null;
    }
  }
}
