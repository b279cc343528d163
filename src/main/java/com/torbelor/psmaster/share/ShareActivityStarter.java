/*
 * Moves ShareActivity's path and url arguments through Intent extras and saved state under two
 * fixed keys. Callers launch with start, startWithFlags or getIntent, with or without a url. fill
 * restores the fields and prefers saved state over the Intent; save writes them back for
 * recreation.
 */
package com.torbelor.psmaster.share;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class ShareActivityStarter {
  private static final String pathStarterKey = "com.torbelor.psmaster.share.pathStarterKey";

  private static final String urlStarterKey = "com.torbelor.psmaster.share.urlStarterKey";

  public static void fill(ShareActivity activity, Bundle savedInstanceState) {
    Intent intent = activity.getIntent();

    // Priority is saved state, then the Intent extra, then the field's current value. For example,
    // after recreation the saved path wins even when the Intent carries a different one.
    activity.path = savedInstanceState != null && savedInstanceState.containsKey(pathStarterKey)
        ? savedInstanceState.getString(pathStarterKey)
        : intent.hasExtra(pathStarterKey)
            ? intent.getStringExtra(pathStarterKey)
            : activity.path;

    activity.url = savedInstanceState != null && savedInstanceState.containsKey(urlStarterKey)
        ? savedInstanceState.getString(urlStarterKey)
        : intent.hasExtra(urlStarterKey)
            ? intent.getStringExtra(urlStarterKey)
            : activity.url;
  }

  public static Intent getIntent(Context context, String path, String url) {
    Intent dataIntent = new Intent(context, ShareActivity.class);
    dataIntent.putExtra(pathStarterKey, path);
    // A null url is still stored as an extra, so hasExtra is true and fill sets url to null, which
    // ShareActivity treats as a file share.
    dataIntent.putExtra(urlStarterKey, url);

    return dataIntent;
  }

  public static void start(Context context, String path, String url) {
    Intent intent = getIntent(context, path, url);
    context.startActivity(intent);
  }

  /**
   * Puts both keys even for null values, so a later fill restores the nulls rather than falling
   * back to the Intent.
   */
  public static void save(ShareActivity activity, Bundle savedInstanceState) {
    savedInstanceState.putString(pathStarterKey, activity.path);
    savedInstanceState.putString(urlStarterKey, activity.url);
  }

  public static Intent getIntent(Context context, String path) {
    Intent dataIntent = new Intent(context, ShareActivity.class);
    // With no url extra, fill keeps url at its current value, which is null on a fresh activity
    // and so gives a file share.
    dataIntent.putExtra(pathStarterKey, path);

    return dataIntent;
  }

  public static void startWithFlags(Context context, String path, String url, int flags) {
    Intent intent = getIntent(context, path, url);
    // Flags are added on top of the component Intent before starting.
    intent.addFlags(flags);

    context.startActivity(intent);
  }

  public static void start(Context context, String path) {
    Intent intent = getIntent(context, path);
    context.startActivity(intent);
  }

  public static void startWithFlags(Context context, String path, int flags) {
    Intent intent = getIntent(context, path);
    intent.addFlags(flags);

    context.startActivity(intent);
  }
}
