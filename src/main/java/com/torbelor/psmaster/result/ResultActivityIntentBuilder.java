/*
 * Passes a BuguaFile to ResultActivity in the "resultFile" extra: createIntent packs it, and
 * populateFromIntent reads it back into buguaFile.
 */
package com.torbelor.psmaster.result;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torbelor.model.file.BuguaFile;

public final class ResultActivityIntentBuilder {
  private final BuguaFile file;

  public ResultActivityIntentBuilder(BuguaFile file) {
    this.file = file;
  }

  public Intent createIntent(Context context) {
    Intent intent = new Intent(context, ResultActivity.class);
    intent.putExtra("resultFile", file);
    return intent;
  }

  public static void populateFromIntent(Intent intent, ResultActivity target) {
    Bundle extras = intent.getExtras();
    // Without the key, the field is reset to null rather than left as it was.
    if (extras.containsKey("resultFile")) {
      target.buguaFile = (BuguaFile) extras.get("resultFile");
    } else {
      target.buguaFile = null;
    }
  }

}
