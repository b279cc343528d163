/*
 * Holds a template's info response: a status flag, an optional last id and message, favourite and
 * liked flags, and like, bookmark and comment counts, with toString, equals and hashCode based on
 * all eight values. The constructor checks no argument. Only lastId and message can be null, and
 * the other six values are primitives.
 */
package com.torbelor.model.template.model;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_TemplateInfoResponse extends TemplateInfoResponse {

  private final boolean rt;
  private final Long lastId;
  private final String message;
  private final boolean favorite;
  private final boolean liked;
  private final int likeNumber;
  private final int bookmarkNumber;
  private final int commentNumber;

  $AutoValue_TemplateInfoResponse(
      boolean rt,
      @Nullable Long lastId,
      @Nullable String message,
      boolean favorite,
      boolean liked,
      int likeNumber,
      int bookmarkNumber,
      int commentNumber) {
    this.rt = rt;
    this.lastId = lastId;
    this.message = message;
    this.favorite = favorite;
    this.liked = liked;
    this.likeNumber = likeNumber;
    this.bookmarkNumber = bookmarkNumber;
    this.commentNumber = commentNumber;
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

  @SerializedName("bookmark_number")
  @Override
  public int getBookmarkNumber() {
    return bookmarkNumber;
  }

  @SerializedName("comment_number")
  @Override
  public int getCommentNumber() {
    return commentNumber;
  }

  @Override
  public boolean isFavorite() {
    return favorite;
  }

  @SerializedName("like_number")
  @Override
  public int getLikeNumber() {
    return likeNumber;
  }

  @Override
  public boolean isLiked() {
    return liked;
  }

  @Override
  public String toString() {
    return "TemplateInfoResponse{"
        + "rt=" + rt + ", "
        + "lastId=" + lastId + ", "
        + "message=" + message + ", "
        + "favorite=" + favorite + ", "
        + "liked=" + liked + ", "
        + "likeNumber=" + likeNumber + ", "
        + "bookmarkNumber=" + bookmarkNumber + ", "
        + "commentNumber=" + commentNumber
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The comparison accepts any TemplateInfoResponse and reads the other side through its
    // getters, not its fields.
    if (o instanceof TemplateInfoResponse) {
      TemplateInfoResponse that = (TemplateInfoResponse) o;
      return (this.rt == that.isRt())
          && ((this.lastId == null) ? (that.getLastId() == null) : this.lastId.equals(that.getLastId()))
          && ((this.message == null) ? (that.getMessage() == null) : this.message.equals(that.getMessage()))
          && (this.favorite == that.isFavorite())
          && (this.liked == that.isLiked())
          && (this.likeNumber == that.getLikeNumber())
          && (this.bookmarkNumber == that.getBookmarkNumber())
          && (this.commentNumber == that.getCommentNumber());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each property is mixed in by multiplying the running value by 1000003 and then XORing, so
    // swapping two counts changes the hash.
    int h = 1;
    h *= 1000003;
    h ^= rt ? 1231 : 1237;
    h *= 1000003;
    h ^= (lastId == null) ? 0 : lastId.hashCode();
    h *= 1000003;
    h ^= (message == null) ? 0 : message.hashCode();
    h *= 1000003;
    // Booleans add 1231 for true and 1237 for false, the same constants Boolean.hashCode uses.
    h ^= favorite ? 1231 : 1237;
    h *= 1000003;
    h ^= liked ? 1231 : 1237;
    h *= 1000003;
    // The ints are XORed in directly, so a count of 0 leaves that step as just the multiply.
    h ^= likeNumber;
    h *= 1000003;
    h ^= bookmarkNumber;
    h *= 1000003;
    h ^= commentNumber;
    return h;
  }

}
