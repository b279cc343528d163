/*
 * Carries the source file and template into AddTextActivity. createIntent stores both under fixed
 * keys, and injectExtras reads the same keys back into the activity's fields during onCreate.
 */
package com.torbelor.psmaster.face;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torbelor.model.file.BuguaFile;
import com.torbelor.model.template.model.Template;

public final class AddTextActivityIntentBuilder {

  private final BuguaFile originFile;

  private final Template template;

  public AddTextActivityIntentBuilder(BuguaFile originFile, Template template) {
    this.originFile = originFile;
    this.template = template;
  }

  public Intent createIntent(Context context) {
    Intent $ = new Intent(context, AddTextActivity.class);
    $.putExtra("originFile", originFile);
    $.putExtra("template", template);
    return $;
  }

  /**
   * An absent key leaves the matching field null. The keys here must stay equal to those written
   * in createIntent.
   */
  public static void injectExtras(Intent intent, AddTextActivity target) {
    Bundle extras = intent.getExtras();
    if (extras.containsKey("originFile")) {
      target.originFile = (BuguaFile) extras.get("originFile");
    } else {
      target.originFile = null;
    }
    if (extras.containsKey("template")) {
      target.template = (Template) extras.get("template");
    } else {
      target.template = null;
    }
  }
}
