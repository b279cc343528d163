/*
 * Holds six immutable properties of a TemplateCenterItem and supplies toString, equals and
 * hashCode based on all six values. Only thumb is checked: the constructor rejects null there,
 * which lets equals and hashCode call its methods with no null check.
 */
package com.torbelor.model.template.model;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_TemplateCenterItem extends TemplateCenterItem {

  private final int type;
  private final long id;
  private final int usedTimes;
  private final String thumb;
  private final int width;
  private final int height;

  $AutoValue_TemplateCenterItem(
      int type,
      long id,
      int usedTimes,
      String thumb,
      int width,
      int height) {
    this.type = type;
    this.id = id;
    this.usedTimes = usedTimes;
    // Failing here, at construction, keeps thumb non-null for every later call to equals or
    // hashCode.
    if (thumb == null) {
      throw new NullPointerException("Null thumb");
    }
    this.thumb = thumb;
    this.width = width;
    this.height = height;
  }

  @Override
  public int getHeight() {
    return height;
  }

  @Override
  public long getId() {
    return id;
  }

  @Override
  public int getType() {
    return type;
  }

  @SerializedName("use_times")
  @Override
  public int getUsedTimes() {
    return usedTimes;
  }

  @Override
  public String getThumb() {
    return thumb;
  }

  @Override
  public int getWidth() {
    return width;
  }

  @Override
  public String toString() {
    return "TemplateCenterItem{"
        + "type=" + type + ", "
        + "id=" + id + ", "
        + "usedTimes=" + usedTimes + ", "
        + "thumb=" + thumb + ", "
        + "width=" + width + ", "
        + "height=" + height
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The comparison accepts any TemplateCenterItem and reads the other side through its getters.
    // Another implementation with the same six values is therefore equal to this one.
    if (o instanceof TemplateCenterItem) {
      TemplateCenterItem that = (TemplateCenterItem) o;
      return (this.type == that.getType())
          && (this.id == that.getId())
          && (this.usedTimes == that.getUsedTimes())
          && (this.thumb.equals(that.getThumb()))
          && (this.width == that.getWidth())
          && (this.height == that.getHeight());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and then XORs in one property, so the result depends on both
    // the values and their order.
    int h = 1;
    h *= 1000003;
    h ^= type;
    h *= 1000003;
    // The long id is folded into 32 bits by XORing its high half into its low half, and the
    // compound assignment keeps only the low 32 bits. For example, id 0x100000003 contributes 1 ^
    // 3 = 2.
    h ^= (id >>> 32) ^ id;
    h *= 1000003;
    h ^= usedTimes;
    h *= 1000003;
    h ^= thumb.hashCode();
    h *= 1000003;
    h ^= width;
    h *= 1000003;
    h ^= height;
    return h;
  }

}
