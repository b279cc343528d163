/*
 * Holds one post's nine values in final fields filled by the constructor and exposed through
 * one-letter accessors, with toString listing them by name.
 */
package com.torbelor.psmaster.doutu;

import android.support.annotation.Nullable;

import java.util.List;

abstract class $AutoValue_PostInfo extends PostInfo {

  private final int commentNum;
  private final String content;
  private final int likeCount;
  private final long id;
  private final boolean isEssence;
  private final boolean isLike;
  private final long time;
  private final String title;
  private final List<EmotionGif> emotionsGif;

  /**
   * Callers must follow this parameter order exactly. int and long slots alternate, and an int
   * argument also fits a long slot, so swapping, say, likeCount and id when both are int values
   * still compiles.
   */
  $AutoValue_PostInfo(
      int commentNum,
      @Nullable String content,
      int likeCount,
      long id,
      boolean isEssence,
      boolean isLike,
      long time,
      @Nullable String title,
      @Nullable List<EmotionGif> emotionsGif) {
    this.commentNum = commentNum;
    this.content = content;
    this.likeCount = likeCount;
    this.id = id;
    this.isEssence = isEssence;
    this.isLike = isLike;
    this.time = time;
    this.title = title;
    this.emotionsGif = emotionsGif;
  }

  /**
   * Mapping: a() commentNum, b() content, c() emotionsGif, d() id, e() isEssence, f() isLike, g()
   * likeCount, h() time, i() title.
   */
  @Override
  public int a() {
    return commentNum;
  }

  @Nullable
  @Override
  public String b() {
    return content;
  }

  /**
   * Returns the list reference as it was passed in, which may be null.
   */
  @Nullable
  @Override
  public List<EmotionGif> c() {
    return emotionsGif;
  }

  @Override
  public long d() {
    return id;
  }

  @Override
  public boolean e() {
    return isEssence;
  }

  @Override
  public boolean f() {
    return isLike;
  }

  @Override
  public int g() {
    return likeCount;
  }

  @Override
  public long h() {
    return time;
  }

  @Nullable
  @Override
  public String i() {
    return title;
  }

  @Override
  public String toString() {
    return "PostInfo{"
        + "commentNum=" + commentNum + ", "
        + "content=" + content + ", "
        + "likeCount=" + likeCount + ", "
        + "id=" + id + ", "
        + "isEssence=" + isEssence + ", "
        + "isLike=" + isLike + ", "
        + "time=" + time + ", "
        + "title=" + title + ", "
        + "emotionsGif=" + emotionsGif
        + "}";
  }
}
