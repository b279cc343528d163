/*
 * Immutable value behind Message with six fields: user, time, text, image, recommendId and
 * comment. equals, hashCode and toString read the fields in that order. time and recommendId are
 * longs and cannot be null; the rest may be.
 */
package com.torbelor.model.message;

import android.support.annotation.Nullable;
import com.google.gson.annotations.SerializedName;
import com.torbelor.model.account.User;
import com.torbelor.model.template.model.Comment;

abstract class $AutoValue_Message extends Message {

  private final User user;
  private final long time;
  private final String text;
  private final String image;
  private final long recommendId;
  private final Comment comment;

  $AutoValue_Message(
      @Nullable User user,
      long time,
      @Nullable String text,
      @Nullable String image,
      long recommendId,
      @Nullable Comment comment) {
    this.user = user;
    this.time = time;
    this.text = text;
    this.image = image;
    this.recommendId = recommendId;
    this.comment = comment;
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
  public String getImage() {
    return image;
  }

  /**
   * Names the JSON key recommend_id for this camel-case property.
   */
  @SerializedName("recommend_id")
  @Override
  public long getRecommendId() {
    return recommendId;
  }

  @Nullable
  @Override
  public Comment getComment() {
    return comment;
  }

  @Override
  public String toString() {
    return "Message{"
        + "user=" + user + ", "
        + "time=" + time + ", "
        + "text=" + text + ", "
        + "image=" + image + ", "
        + "recommendId=" + recommendId + ", "
        + "comment=" + comment
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any Message by its getters; the two long fields are compared with ==, the object
    // fields by null-safe equals.
    if (o instanceof Message) {
      Message that = (Message) o;
      return ((this.user == null) ? (that.getUser() == null) : this.user.equals(that.getUser()))
           && (this.time == that.getTime())
           && ((this.text == null) ? (that.getText() == null) : this.text.equals(that.getText()))
           && ((this.image == null) ? (that.getImage() == null) : this.image.equals(that.getImage()))
           && (this.recommendId == that.getRecommendId())
           && ((this.comment == null) ? (that.getComment() == null) : this.comment.equals(that.getComment()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each field, multiplies by 1000003 then XORs in that field's hash, with
    // null counted as 0; overflow wraps.
    int h = 1;
    h *= 1000003;
    h ^= (user == null) ? 0 : this.user.hashCode();
    h *= 1000003;
    h ^= (int) ((this.time >>> 32) ^ this.time);
    h *= 1000003;
    h ^= (text == null) ? 0 : this.text.hashCode();
    h *= 1000003;
    h ^= (image == null) ? 0 : this.image.hashCode();
    h *= 1000003;
    // Longs are folded to int as (int) (v >>> 32 ^ v); a recommendId of 7 has a zero high half and
    // contributes 7.
    h ^= (int) ((this.recommendId >>> 32) ^ this.recommendId);
    h *= 1000003;
    h ^= (comment == null) ? 0 : this.comment.hashCode();
    return h;
  }
}
