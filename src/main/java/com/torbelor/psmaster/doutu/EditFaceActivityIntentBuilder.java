/*
 * Builds and reads the intent for EditFaceActivity, whose only extra is an optional image file.
 * The fluent imageFile setter feeds build, and inject copies the file back into the activity.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;

public final class EditFaceActivityIntentBuilder {
  private File imageFile;

  public EditFaceActivityIntentBuilder() {
  }

  /**
   * Returns this, so calls chain, for example new
   * EditFaceActivityIntentBuilder().imageFile(f).build(ctx).
   */
  public EditFaceActivityIntentBuilder imageFile(File imageFile) {
    this.imageFile = imageFile;
    return this;
  }

  public Intent build(Context context) {
    Intent intent = new Intent(context, EditFaceActivity.class);
    intent.putExtra("imageFile", imageFile);
    return intent;
  }

  public static void inject(Intent intent, EditFaceActivity activity) {
    Bundle extras = intent.getExtras();
    // A missing bundle or key leaves imageFile null, so an intent not made by build still injects
    // without throwing.
    if (extras != null && extras.containsKey("imageFile")) {
      activity.imageFile = (File) extras.get("imageFile");
    } else {
      activity.imageFile = null;
    }
  }
}
