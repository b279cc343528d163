/*
 * Holds an immutable result of adding a comment: a flag returned by isRt, an optional last_id, an
 * optional message and a long id. The constructor checks nothing, because the two object fields
 * may be null and the other two are primitives. equals treats two nulls as equal, and hashCode
 * counts a null as 0.
 */
package com.torbelor.model.template.model;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_AddCommentResponse extends AddCommentResponse {

  private final boolean rt;
  /**
   * Boxed so that an absent last_id can be null; equals compares it with Long.equals instead of
   * ==, so two distinct Long objects holding the same value match.
   */
  private final Long lastId;
  private final String message;
  private final long id;

  $AutoValue_AddCommentResponse(
      boolean rt,
      @Nullable Long lastId,
      @Nullable String message,
      long id) {
    this.rt = rt;
    this.lastId = lastId;
    this.message = message;
    this.id = id;
  }

  @Override
  public boolean isRt() {
    return rt;
  }

  @Nullable
  @SerializedName("last_id")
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
  public long getId() {
    return id;
  }

  @Override
  public String toString() {
    return "AddCommentResponse{"
        + "rt=" + rt + ", "
        + "lastId=" + lastId + ", "
        + "message=" + message + ", "
        + "id=" + id
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AddCommentResponse) {
      AddCommentResponse that = (AddCommentResponse) o;
      return (this.rt == that.isRt())
          && (this.lastId == null ? that.getLastId() == null : this.lastId.equals(that.getLastId()))
          && (this.message == null ? that.getMessage() == null : this.message.equals(that.getMessage()))
          && (this.id == that.getId());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Adds 1231 for true and 1237 for false, the values Boolean.hashCode uses.
    h ^= rt ? 1231 : 1237;
    h *= 1000003;
    h ^= (lastId == null) ? 0 : lastId.hashCode();
    h *= 1000003;
    h ^= (message == null) ? 0 : message.hashCode();
    h *= 1000003;
    // Folds the long id into an int by XORing its high 32 bits into its low 32 bits.
    h ^= (int) ((id >>> 32) ^ id);
    return h;
  }
}
