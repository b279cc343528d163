/*
 * Builds the launch intent for FaceCaptureActivity and reads it back. The image file is required
 * by the constructor, while the next intent, title and history flag are optional. createIntent
 * writes every field under a fixed key, including unset ones as null. injectExtras copies each key
 * back into the activity, using null when a key is absent.
 */
package com.torbelor.psmaster.face;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torbelor.model.imagepicker.INextIntent;

import java.io.File;

public final class FaceCaptureActivityIntentBuilder {

  private final File imageFile;

  private INextIntent nextIntent;

  private Integer title;

  private Boolean saveToHistory;

  public FaceCaptureActivityIntentBuilder(File imageFile) {
    this.imageFile = imageFile;
  }

  /**
   * Each setter returns this, so calls can be chained before createIntent.
   */
  public FaceCaptureActivityIntentBuilder setNextIntent(INextIntent nextIntent) {
    this.nextIntent = nextIntent;
    return this;
  }

  public FaceCaptureActivityIntentBuilder setTitle(Integer title) {
    this.title = title;
    return this;
  }

  public FaceCaptureActivityIntentBuilder setSaveToHistory(Boolean saveToHistory) {
    this.saveToHistory = saveToHistory;
    return this;
  }

  public Intent createIntent(Context context) {
    Intent $ = new Intent(context, FaceCaptureActivity.class);
    $.putExtra("imageFile", imageFile);
    $.putExtra("nextIntent", nextIntent);
    $.putExtra("title", title);
    // The history flag travels under "saveCaptureToFaceHistory" rather than its field name, and
    // injectExtras must read the same key.
    $.putExtra("saveCaptureToFaceHistory", saveToHistory);
    return $;
  }

  public static void injectExtras(Intent intent, FaceCaptureActivity target) {
    Bundle extras = intent.getExtras();
    if (extras.containsKey("imageFile")) {
      target.imageFile = (File) extras.get("imageFile");
    } else {
      target.imageFile = null;
    }
    if (extras.containsKey("nextIntent")) {
      target.nextIntent = (INextIntent) extras.get("nextIntent");
    } else {
      target.nextIntent = null;
    }
    if (extras.containsKey("title")) {
      target.title = (Integer) extras.get("title");
    } else {
      target.title = null;
    }
    if (extras.containsKey("saveCaptureToFaceHistory")) {
      target.saveToHistory = (Boolean) extras.get("saveCaptureToFaceHistory");
    } else {
      target.saveToHistory = null;
    }
  }
}
