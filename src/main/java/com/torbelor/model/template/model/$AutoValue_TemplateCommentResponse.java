/*
 * Holds a comment response: a status flag, an optional last id, message and hot-comment list, and
 * a required list of comments, with toString, equals and hashCode based on all five values.
 * Comments is the only reference property that must be non-null. The other three are marked
 * @Nullable, and equals and hashCode handle null in them.
 */
package com.torbelor.model.template.model;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

abstract class $AutoValue_TemplateCommentResponse extends TemplateCommentResponse {

  private final boolean rt;
  private final Long lastId;
  private final String message;
  private final List<Comment> hotComments;
  private final List<Comment> comments;

  $AutoValue_TemplateCommentResponse(
      boolean rt,
      @Nullable Long lastId,
      @Nullable String message,
      @Nullable List<Comment> hotComments,
      List<Comment> comments) {
    this.rt = rt;
    this.lastId = lastId;
    this.message = message;
    this.hotComments = hotComments;
    // Rejects a null comment list so equals and hashCode can call its methods directly. An empty
    // list is accepted.
    if (comments == null) {
      throw new NullPointerException("Null comments");
    }
    this.comments = comments;
  }

  @SerializedName("last_id")
  @Nullable
  @Override
  public Long getLastId() {
    return lastId;
  }

  @Nullable
  @Override
  public String getMessage() {
    return message;
  }

  @Override
  public boolean isRt() {
    return rt;
  }

  @Override
  public List<Comment> getComments() {
    return comments;
  }

  @SerializedName("hot_comments")
  @Nullable
  @Override
  public List<Comment> getHotComments() {
    return hotComments;
  }

  @Override
  public String toString() {
    return "TemplateCommentResponse{"
        + "rt=" + rt + ", "
        + "lastId=" + lastId + ", "
        + "message=" + message + ", "
        + "hotComments=" + hotComments + ", "
        + "comments=" + comments
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TemplateCommentResponse) {
      TemplateCommentResponse that = (TemplateCommentResponse) o;
      // For the nullable properties, two nulls count as equal and null against non-null counts as
      // unequal. The lists are compared with their own equals.
      return (this.rt == that.isRt())
          && ((this.lastId == null) ? (that.getLastId() == null) : this.lastId.equals(that.getLastId()))
          && ((this.message == null) ? (that.getMessage() == null) : this.message.equals(that.getMessage()))
          && ((this.hotComments == null) ? (that.getHotComments() == null) : this.hotComments.equals(that.getHotComments()))
          && (this.comments.equals(that.getComments()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // 1231 and 1237 are the constants Boolean.hashCode uses, so true and false add different
    // values.
    h ^= rt ? 1231 : 1237;
    h *= 1000003;
    // A null property adds 0 at its step, while the multiply by 1000003 still happens.
    h ^= (lastId == null) ? 0 : lastId.hashCode();
    h *= 1000003;
    h ^= (message == null) ? 0 : message.hashCode();
    h *= 1000003;
    h ^= (hotComments == null) ? 0 : hotComments.hashCode();
    h *= 1000003;
    h ^= comments.hashCode();
    return h;
  }

}
