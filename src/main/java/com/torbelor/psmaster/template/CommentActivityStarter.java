package com.torbelor.psmaster.template;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torbelor.model.template.model.Comment;

public final class CommentActivityStarter {
  /**
   * The same key is used for the intent extra and the saved-state bundle.
   */
  private static final String mCommentStarterKey = "com.torbelor.psmaster.template.mCommentStarterKey";

  /**
   * Create an intent to start the activity.
   */
  public static Intent getIntent(Context context, Comment comment) {
    Intent intent = new Intent(context, CommentActivity.class);
    // Stored as a Parcelable, because fill reads it back with getParcelable.
    intent.putExtra(mCommentStarterKey, comment);
    return intent;
  }

  /**
   * Start the activity.
   */
  public static void start(Context context, Comment comment) {
    context.startActivity(getIntent(context, comment));
  }

  /**
   * Start the activity with potential intent flags, like Intent.FLAG_ACTIVITY_CLEAR_TOP.
   *
   * @param flags A bit mask of desired intent flags
   */
  public static void startWithFlags(Context context, Comment comment, int flags) {
    Intent intent = getIntent(context, comment);
    intent.addFlags(flags);
    context.startActivity(intent);
  }

  /**
   * Pass in the activity to get values from the saved state or the Intent Extra
   */
  public static void fill(CommentActivity activity, Bundle extras) {
    Intent intent = activity.getIntent();
    // Saved state takes priority over the launch intent. If neither one holds the key, the field
    // keeps its current value.
    if (extras != null && extras.containsKey(mCommentStarterKey)) {
      activity.comment = (Comment) extras.getParcelable(mCommentStarterKey);
    } else if (intent.hasExtra(mCommentStarterKey)) {
      activity.comment = (Comment) intent.getParcelableExtra(mCommentStarterKey);
    }
  }

  public static void save(CommentActivity activity, Bundle bundle) {
    // Writes the field even when it is null.
    bundle.putParcelable(mCommentStarterKey, activity.comment);
  }

}
