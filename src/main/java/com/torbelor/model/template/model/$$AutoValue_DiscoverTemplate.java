/*
 * Holds one listed template as an immutable value: a use count, a recommendation id, an int
 * returned by getCategory, a byte type, the author's name and avatar, and a nested Cover. The
 * constructor rejects null for the three reference fields. equals, hashCode and toString read all
 * seven fields, and equals accepts any DiscoverTemplate through its getters and passes the cover
 * comparison on to Cover.equals.
 */
package com.torbelor.model.template.model;

import com.google.gson.annotations.SerializedName;

abstract class $$AutoValue_DiscoverTemplate extends DiscoverTemplate {

  private final int useTimes;
  private final long recommendId;
  private final int id;
  /**
   * A single signed byte, so the type ranges from -128 to 127.
   */
  private final byte type;
  private final String authorName;
  private final String authorAvatar;
  private final Cover cover;

  $$AutoValue_DiscoverTemplate(
      int useTimes,
      long recommendId,
      int id,
      byte type,
      String authorName,
      String authorAvatar,
      Cover cover) {
    this.useTimes = useTimes;
    this.recommendId = recommendId;
    this.id = id;
    this.type = type;
    // Only these three reference arguments are checked; the four numeric fields are primitives and
    // cannot be null.
    if (authorName == null) {
      throw new NullPointerException("Null authorName");
    }
    this.authorName = authorName;
    if (authorAvatar == null) {
      throw new NullPointerException("Null authorAvatar");
    }
    this.authorAvatar = authorAvatar;
    if (cover == null) {
      throw new NullPointerException("Null cover");
    }
    this.cover = cover;
  }

  @SerializedName("use_times")
  @Override
  public int getUseTimes() {
    return useTimes;
  }

  @SerializedName("recommend_id")
  @Override
  public long getRecommendId() {
    return recommendId;
  }

  /**
   * Returns the field stored from the id argument; equals pairs that field with getCategory as
   * well.
   */
  @Override
  public int getCategory() {
    return id;
  }

  @Override
  public byte getType() {
    return type;
  }

  @SerializedName("author_name")
  @Override
  public String getAuthorName() {
    return authorName;
  }

  @SerializedName("author_avatar")
  @Override
  public String getAuthorAvatar() {
    return authorAvatar;
  }

  @Override
  public Cover getCover() {
    return cover;
  }

  @Override
  public String toString() {
    return "DiscoverTemplate{"
        + "usedTimes=" + useTimes + ", "
        + "recommendId=" + recommendId + ", "
        + "id=" + id + ", "
        + "type=" + type + ", "
        + "authorName=" + authorName + ", "
        + "authorAvatar=" + authorAvatar + ", "
        + "cover=" + cover
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DiscoverTemplate) {
      DiscoverTemplate that = (DiscoverTemplate) o;
      return (this.useTimes == that.getUseTimes())
          && (this.recommendId == that.getRecommendId())
          && (this.id == that.getCategory())
          && (this.type == that.getType())
          && (this.authorName.equals(that.getAuthorName()))
          && (this.authorAvatar.equals(that.getAuthorAvatar()))
          && (this.cover.equals(that.getCover()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= useTimes;
    h *= 1000003;
    // The long is folded into an int: a recommendId of (2L << 32) + 3 gives 2 ^ 3 = 1.
    h ^= (int) ((recommendId >>> 32) ^ recommendId);
    h *= 1000003;
    h ^= id;
    h *= 1000003;
    // The byte is sign-extended before the XOR, so a type of -1 XORs in 0xFFFFFFFF and flips every
    // bit of h, while a type of 1 flips only the lowest bit.
    h ^= type;
    h *= 1000003;
    h ^= authorName.hashCode();
    h *= 1000003;
    h ^= authorAvatar.hashCode();
    h *= 1000003;
    h ^= cover.hashCode();
    return h;
  }

}
