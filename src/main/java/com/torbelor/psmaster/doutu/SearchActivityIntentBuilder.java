/*
 * Carries a SearchType to SearchActivity. build stores it as a Serializable extra under
 * "searchType", and inject reads the same key back into the activity's field, so the two keys must
 * match. inject needs an intent that has extras.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class SearchActivityIntentBuilder {
  private final SearchType searchType;

  public SearchActivityIntentBuilder(SearchType searchType) {
    this.searchType = searchType;
  }

  public Intent build(Context context) {
    Intent intent = new Intent(context, SearchActivity.class);
    intent.putExtra("searchType", searchType);
    return intent;
  }

  public static void inject(Intent intent, SearchActivity activity) {
    Bundle extras = intent.getExtras();
    activity.searchType = (SearchType) extras.getSerializable("searchType");
  }
}
