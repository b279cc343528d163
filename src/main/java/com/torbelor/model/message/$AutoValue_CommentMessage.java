/*
 * Immutable value behind CommentMessage: the constructor keeps the five arguments and the getters
 * return them. equals, hashCode and toString cover the same five fields in the same order. Only
 * time is a primitive; the rest may be null.
 */
package com.torbelor.model.message;

import android.support.annotation.Nullable;
import com.torbelor.model.account.User;
import com.torbelor.model.template.model.Comment;

abstract class $AutoValue_CommentMessage extends CommentMessage {

  private final String image;
  private final User user;
  private final long time;
  private final String text;
  private final Comment comment;

  $AutoValue_CommentMessage(
      @Nullable String image,
      @Nullable User user,
      long time,
      @Nullable String text,
      @Nullable Comment comment) {
    this.image = image;
    this.user = user;
    this.time = time;
    this.text = text;
    this.comment = comment;
  }

  @Nullable
  @Override
  public String getImage() {
    return image;
  }

  @Nullable
  @Override
  public User getUser() {
    return user;
  }

  @Override
  public long getTime() {
    return time;
  }

  @Nullable
  @Override
  public String getText() {
    return text;
  }

  @Nullable
  @Override
  public Comment getComment() {
    return comment;
  }

  @Override
  public String toString() {
    return "CommentMessage{"
        + "image=" + image + ", "
        + "user=" + user + ", "
        + "time=" + time + ", "
        + "text=" + text + ", "
        + "comment=" + comment
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any CommentMessage compares by its getters, so two instances from different subclasses with
    // equal fields are equal.
    if (o instanceof CommentMessage) {
      CommentMessage that = (CommentMessage) o;
      return ((this.image == null) ? (that.getImage() == null) : this.image.equals(that.getImage()))
           && ((this.user == null) ? (that.getUser() == null) : this.user.equals(that.getUser()))
           && (this.time == that.getTime())
           && ((this.text == null) ? (that.getText() == null) : this.text.equals(that.getText()))
           && ((this.comment == null) ? (that.getComment() == null) : this.comment.equals(that.getComment()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and XORs in the next field's hash, with null fields adding
    // 0.
    int h = 1;
    h *= 1000003;
    h ^= (image == null) ? 0 : this.image.hashCode();
    h *= 1000003;
    h ^= (user == null) ? 0 : this.user.hashCode();
    h *= 1000003;
    // Folds the 64-bit time into an int by XORing its high and low halves; for time = (1L << 32) +
    // 5 this gives 1 ^ 5 = 4.
    h ^= (int) ((this.time >>> 32) ^ this.time);
    h *= 1000003;
    h ^= (text == null) ? 0 : this.text.hashCode();
    h *= 1000003;
    h ^= (comment == null) ? 0 : this.comment.hashCode();
    return h;
  }
}
