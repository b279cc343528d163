/*
 * Carries the image-detail arguments through intent extras. getIntent and start write befores,
 * afters and index under fixed keys, and fill copies them back into the activity's fields.
 */
package com.torbelor.psmaster.pbbs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class PBBSImageDetailActivityStarter {
  private static final String beforesStarterKey = "com.torbelor.psmaster.pbbs.beforesStarterKey";

  private static final String aftersStarterKey = "com.torbelor.psmaster.pbbs.aftersStarterKey";

  private static final String indexStarterKey = "com.torbelor.psmaster.pbbs.indexStarterKey";

  public static void fill(PBBSImageDetailActivity activity, Bundle savedInstanceState) {
    Intent intent = activity.getIntent();
    // When an extra is absent, the field keeps its current value.
    activity.befores = intent.hasExtra(beforesStarterKey) ? intent.getStringArrayExtra(beforesStarterKey) : activity.befores;
    activity.afters = intent.hasExtra(aftersStarterKey) ? intent.getStringArrayExtra(aftersStarterKey) : activity.afters;
    // When absent, index falls back to the field's current value, 0 for a new activity.
    activity.index = intent.getIntExtra(indexStarterKey, activity.index);
  }

  public static Intent getIntent(Context context, String[] befores, String[] afters, int index) {
    Intent intent = new Intent(context, PBBSImageDetailActivity.class);
    intent.putExtra(beforesStarterKey, befores);
    intent.putExtra(aftersStarterKey, afters);
    intent.putExtra(indexStarterKey, index);
    return intent;
  }

  public static void start(Context context, String[] befores, String[] afters, int index) {
    context.startActivity(getIntent(context, befores, afters, index));
  }
}
