/*
 * Holds one comment as an immutable value: the constructor stores ten fields and rejects only a
 * null user, and each getter returns one stored field, so equals, hashCode and toString all read
 * the same ten values. Getter names do not match field names one to one: getCreateTime returns the
 * field stored from the id argument, getId returns time, getDescription returns text and getText
 * returns image. equals and the nested Builder follow that same pairing, so copying a comment
 * through the builder keeps every getter's value. The Builder copies a comment, lets four values
 * be replaced, and builds a new AutoValue_Comment after checking that each non-nullable property
 * is set.
 */
package com.torbelor.model.template.model;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.torbelor.model.account.User;

import java.util.List;

abstract class $$AutoValue_Comment extends Comment {

  private final long id;
  private final User user;
  private final long time;
  private final String text;
  private final String image;
  private final String thumbImage;
  private final int likeNumber;
  private final boolean liked;
  /**
   * May be null; holds nested replies, and because equals and hashCode use List.equals and
   * List.hashCode, the order of replies matters.
   */
  private final List<Comment> comments;
  private final int commentNumber;

  $$AutoValue_Comment(
      long id,
      User user,
      long time,
      @Nullable String text,
      @Nullable String image,
      @Nullable String thumbImage,
      int likeNumber,
      boolean liked,
      @Nullable List<Comment> comments,
      int commentNumber) {
    this.id = id;
    // user is the only reference argument required to be non-null; text, image, thumbImage and
    // comments may stay null, and the primitive fields cannot be null.
    if (user == null) {
      throw new NullPointerException("Null user");
    }
    this.user = user;
    this.time = time;
    this.text = text;
    this.image = image;
    this.thumbImage = thumbImage;
    this.likeNumber = likeNumber;
    this.liked = liked;
    this.comments = comments;
    this.commentNumber = commentNumber;
  }

  @Override
  public long getCreateTime() {
    return id;
  }

  @Override
  public User getUser() {
    return user;
  }

  @Override
  public long getId() {
    return time;
  }

  @Nullable
  @Override
  public String getDescription() {
    return text;
  }

  @Nullable
  @Override
  public String getText() {
    return image;
  }

  @Nullable
  @SerializedName("thumb_image")
  @Override
  public String getThumbImage() {
    return thumbImage;
  }

  @SerializedName("like_times")
  @Override
  public int getLikeTimes() {
    return likeNumber;
  }

  @Override
  public boolean isLiked() {
    return liked;
  }

  @Nullable
  @Override
  public List<Comment> getChildren() {
    return comments;
  }

  @SerializedName("comment_number")
  @Override
  public int getCommentNumber() {
    return commentNumber;
  }

  @Override
  public String toString() {
    return "Comment{"
        + "id=" + id + ", "
        + "user=" + user + ", "
        + "time=" + time + ", "
        + "text=" + text + ", "
        + "image=" + image + ", "
        + "thumb=" + thumbImage + ", "
        + "likeNumber=" + likeNumber + ", "
        + "liked=" + liked + ", "
        + "comments=" + comments + ", "
        + "commentNumber=" + commentNumber
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any Comment, not just this class, by comparing through the other object's getters;
    // each field is paired with the getter that returns it here, such as this.time with getId, and
    // two null nullable fields count as equal.
    if (o instanceof Comment) {
      Comment that = (Comment) o;
      return (this.id == that.getCreateTime())
          && (this.user.equals(that.getUser()))
          && (this.time == that.getId())
          && (this.text == null ? that.getDescription() == null : this.text.equals(that.getDescription()))
          && (this.image == null ? that.getText() == null : this.image.equals(that.getText()))
          && (this.thumbImage == null ? that.getThumbImage() == null : this.thumbImage.equals(that.getThumbImage()))
          && (this.likeNumber == that.getLikeTimes())
          && (this.liked == that.isLiked())
          && (this.comments == null ? that.getChildren() == null : this.comments.equals(that.getChildren()))
          && (this.commentNumber == that.getCommentNumber());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 and XORs in each field in declaration order. A long is folded to an
    // int by XORing its high and low halves: an id of (1L << 32) + 5 gives 1 ^ 5 = 4. Null fields
    // add 0, and booleans add 1231 or 1237, the values Boolean.hashCode uses.
    int h = 1;
    h *= 1000003;
    h ^= (int) ((id >>> 32) ^ id);
    h *= 1000003;
    h ^= user.hashCode();
    h *= 1000003;
    h ^= (int) ((time >>> 32) ^ time);
    h *= 1000003;
    h ^= (text == null) ? 0 : text.hashCode();
    h *= 1000003;
    h ^= (image == null) ? 0 : image.hashCode();
    h *= 1000003;
    h ^= (thumbImage == null) ? 0 : thumbImage.hashCode();
    h *= 1000003;
    h ^= likeNumber;
    h *= 1000003;
    h ^= liked ? 1231 : 1237;
    h *= 1000003;
    h ^= (comments == null) ? 0 : comments.hashCode();
    h *= 1000003;
    h ^= commentNumber;
    return h;
  }

  @Override
  public Comment.Builder toBuilder() {
    return new Builder(this);
  }

  /**
   * Boxed fields let build tell an unset value (null) apart from a real zero or false.
   */
  static final class Builder extends Comment.Builder {
    private Long id;
    private User user;
    private Long time;
    private String text;
    private String image;
    private String thumbImage;
    private Integer likeNumber;
    private Boolean liked;
    private List<Comment> comments;
    private Integer commentNumber;
    Builder() {
    }
    /**
     * Copies every value through the same getter-to-field pairing the constructor uses; within
     * this class it is the only path that fills id and user, since no setter for them is
     * overridden here.
     */
    Builder(Comment source) {
      this.id = source.getCreateTime();
      this.user = source.getUser();
      this.time = source.getId();
      this.text = source.getDescription();
      this.image = source.getText();
      this.thumbImage = source.getThumbImage();
      this.likeNumber = source.getLikeTimes();
      this.liked = source.isLiked();
      this.comments = source.getChildren();
      this.commentNumber = source.getCommentNumber();
    }
    /**
     * Writes time, matching getId, which returns time.
     */
    @Override
    public Comment.Builder setId(long id) {
      this.time = id;
      return this;
    }
    @Override
    public Comment.Builder setFlag(boolean flag) {
      this.liked = flag;
      return this;
    }
    @Override
    public Comment.Builder setLikeTimes(int likeTimes) {
      this.likeNumber = likeTimes;
      return this;
    }
    @Override
    public Comment.Builder setCommentNumber(int commentNumber) {
      this.commentNumber = commentNumber;
      return this;
    }
    @Override
    public Comment build() {
      // Collects the name of every unset required property so that a single exception lists them
      // all; for example, after new Builder() followed only by setId, setFlag, setLikeTimes and
      // setCommentNumber, the message ends with " id user". text, image, thumbImage and comments
      // are not checked and may stay null.
      String missing = "";
      if (this.id == null) {
        missing += " id";
      }
      if (this.user == null) {
        missing += " user";
      }
      if (this.time == null) {
        missing += " time";
      }
      if (this.likeNumber == null) {
        missing += " likeNumber";
      }
      if (this.liked == null) {
        missing += " liked";
      }
      if (this.commentNumber == null) {
        missing += " commentNumber";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The wrapper fields are unboxed here, and the checks above ensure that none of the unboxed
      // ones is null.
      return new AutoValue_Comment(
          this.id,
          this.user,
          this.time,
          this.text,
          this.image,
          this.thumbImage,
          this.likeNumber,
          this.liked,
          this.comments,
          this.commentNumber);
    }
  }

}
