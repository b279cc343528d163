/*
 * Holds one comment's eleven values in final fields set by the constructor. Each value comes back
 * through a one-letter accessor, and toString prints all of them by name.
 */
package com.torbelor.psmaster.doutu;

import android.support.annotation.Nullable;

import java.util.List;

abstract class $AutoValue_Comment extends Comment {

  private final long id;
  private final User user;
  private final String content;
  private final List<EmotionGif> emotionsGif;
  private final List<EmotionSize> emotionsSize;
  private final int likeNum;
  private final int floor;
  private final boolean isLike;
  private final long publishTime;
  private final int childCommentCount;
  private final List<Reply> childComment;

  /**
   * Callers must follow this parameter order. user, content and the three lists may be null, and
   * the list references are kept exactly as passed.
   */
  $AutoValue_Comment(
      long id,
      @Nullable User user,
      @Nullable String content,
      @Nullable List<EmotionGif> emotionsGif,
      @Nullable List<EmotionSize> emotionsSize,
      int likeNum,
      int floor,
      boolean isLike,
      long publishTime,
      int childCommentCount,
      @Nullable List<Reply> childComment) {
    this.id = id;
    this.user = user;
    this.content = content;
    this.emotionsGif = emotionsGif;
    this.emotionsSize = emotionsSize;
    this.likeNum = likeNum;
    this.floor = floor;
    this.isLike = isLike;
    this.publishTime = publishTime;
    this.childCommentCount = childCommentCount;
    this.childComment = childComment;
  }

  /**
   * Accessor letters do not follow field order: a() childCommentCount, b() childComment, c()
   * content, d() emotionsSize, e() floor, f() id, g() isLike, h() likeNum, i() emotionsGif, j()
   * publishTime, k() user.
   */
  @Override
  public int a() {
    // Stored apart from childComment; nothing here checks that it equals that list's size.
    return childCommentCount;
  }

  @Nullable
  @Override
  public List<Reply> b() {
    return childComment;
  }

  @Nullable
  @Override
  public String c() {
    return content;
  }

  @Nullable
  @Override
  public List<EmotionSize> d() {
    return emotionsSize;
  }

  @Override
  public int e() {
    return floor;
  }

  @Override
  public long f() {
    return id;
  }

  @Override
  public boolean g() {
    return isLike;
  }

  @Override
  public int h() {
    return likeNum;
  }

  @Nullable
  @Override
  public List<EmotionGif> i() {
    return emotionsGif;
  }

  @Override
  public long j() {
    return publishTime;
  }

  @Nullable
  @Override
  public User k() {
    return user;
  }

  @Override
  public String toString() {
    // Null fields print as the text null rather than failing.
    return "Comment{"
        + "id=" + id + ", "
        + "user=" + user + ", "
        + "content=" + content + ", "
        + "emotionsGif=" + emotionsGif + ", "
        + "emotionsSize=" + emotionsSize + ", "
        + "likeNum=" + likeNum + ", "
        + "floor=" + floor + ", "
        + "isLike=" + isLike + ", "
        + "publishTime=" + publishTime + ", "
        + "childCommentCount=" + childCommentCount + ", "
        + "childComment=" + childComment
        + "}";
  }
}
