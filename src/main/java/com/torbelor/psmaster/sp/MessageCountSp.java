/*
 * Stores comment and like counts in a private preferences file and reports their sum.
 */
package com.torbelor.psmaster.sp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 推送带来的未读评论数和点赞数
 */
public class MessageCountSp {
  private SharedPreferences prefs;

  public MessageCountSp(Context context) {
    this.prefs = context.getSharedPreferences("message_count", Context.MODE_PRIVATE);
  }

  public void setCommentCount(Integer count) {
    // A null count throws NullPointerException when it is unboxed.
    prefs.edit().putInt("comment", count).apply();
  }

  public void setLikeCount(Integer count) {
    prefs.edit().putInt("like", count).apply();
  }

  public int getMessageCount() {
    // Missing keys count as 0, so nothing stored yet reports a total of 0.
    return prefs.getInt("comment", 0) + prefs.getInt("like", 0);
  }

  public boolean hasNoMessages() {
    return getMessageCount() == 0;
  }

  /**
   * Same test as hasNoMessages: true only when the two counts add up to zero.
   */
  public boolean isAllRead() {
    return getMessageCount() == 0;
  }
}
