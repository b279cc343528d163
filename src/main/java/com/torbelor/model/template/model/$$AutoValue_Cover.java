/*
 * Holds an immutable cover image value: a width, a height and three picture strings, with all
 * three strings required to be non-null by the constructor. equals and hashCode use the same five
 * fields, so two covers with equal sizes and strings behave as one key in sets and maps. equals
 * accepts any Cover and compares through its getters.
 */
package com.torbelor.model.template.model;

import com.google.gson.annotations.SerializedName;

abstract class $$AutoValue_Cover extends Cover {

  private final int width;
  private final int height;
  private final String originPic;
  private final String effectPic;
  private final String effectThumb;

  $$AutoValue_Cover(
      int width,
      int height,
      String originPic,
      String effectPic,
      String effectThumb) {
    this.width = width;
    this.height = height;
    // A null picture string throws NullPointerException naming that field, so the getters, equals
    // and hashCode below can dereference these fields without null checks.
    if (originPic == null) {
      throw new NullPointerException("Null originPic");
    }
    this.originPic = originPic;
    if (effectPic == null) {
      throw new NullPointerException("Null effectPic");
    }
    this.effectPic = effectPic;
    if (effectThumb == null) {
      throw new NullPointerException("Null effectThumb");
    }
    this.effectThumb = effectThumb;
  }

  @Override
  public int getWidth() {
    return width;
  }

  @Override
  public int getHeight() {
    return height;
  }

  @SerializedName("origin_pic")
  @Override
  public String getOriginPic() {
    return originPic;
  }

  @SerializedName("effect_pic")
  @Override
  public String getEffectPic() {
    return effectPic;
  }

  @SerializedName("effect_thumb")
  @Override
  public String getEffectThumb() {
    return effectThumb;
  }

  @Override
  public String toString() {
    return "Cover{"
        + "width=" + width + ", "
        + "height=" + height + ", "
        + "originPic=" + originPic + ", "
        + "effectPic=" + effectPic + ", "
        + "effectThumb=" + effectThumb
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Cover) {
      Cover that = (Cover) o;
      // Strings are compared with equals, not ==, so separately read but identical strings still
      // match.
      return (this.width == that.getWidth())
          && (this.height == that.getHeight())
          && (this.originPic.equals(that.getOriginPic()))
          && (this.effectPic.equals(that.getEffectPic()))
          && (this.effectThumb.equals(that.getEffectThumb()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same multiply-by-1000003-then-XOR scheme as the other value types; ints are XORed
    // in directly, so a width of 0 changes h only through the multiplication before it.
    int h = 1;
    h *= 1000003;
    h ^= width;
    h *= 1000003;
    h ^= height;
    h *= 1000003;
    h ^= originPic.hashCode();
    h *= 1000003;
    h ^= effectPic.hashCode();
    h *= 1000003;
    h ^= effectThumb.hashCode();
    return h;
  }

}
