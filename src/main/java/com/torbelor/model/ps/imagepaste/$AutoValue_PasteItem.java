/*
 * Immutable holder for one paste item: thumb and image URLs, an id, a name, a word and two color
 * strings, all nullable except the id. equals accepts any PasteItem and compares all seven fields
 * through its getters, treating two nulls as equal. hashCode folds the same seven fields in the
 * same order, so equal items produce equal hashes. toString lists every field and prints null ones
 * as "null".
 */
package com.torbelor.model.ps.imagepaste;

import android.support.annotation.Nullable;

abstract class $AutoValue_PasteItem extends PasteItem {

  private final String thumb;
  private final String url;
  private final long id;
  private final String name;
  private final String word;
  private final String color;
  private final String borderColor;

  /**
   * No argument is checked, and any string may be null, so code reading these getters must handle
   * null.
   */
  $AutoValue_PasteItem(
      @Nullable String thumb,
      @Nullable String url,
      long id,
      @Nullable String name,
      @Nullable String word,
      @Nullable String color,
      @Nullable String borderColor) {
    this.thumb = thumb;
    this.url = url;
    this.id = id;
    this.name = name;
    this.word = word;
    this.color = color;
    this.borderColor = borderColor;
  }

  @Nullable
  @Override
  public String getThumb() {
    return thumb;
  }

  @Nullable
  @Override
  public String getUrl() {
    return url;
  }

  @Override
  public long getId() {
    return id;
  }

  @Nullable
  @Override
  public String getName() {
    return name;
  }

  @Nullable
  @Override
  public String getWord() {
    return word;
  }

  @Nullable
  @Override
  public String getColor() {
    return color;
  }

  @Nullable
  @Override
  public String getBorderColor() {
    return borderColor;
  }

  @Override
  public String toString() {
    return "PasteItem{"
        + "thumb=" + thumb + ", "
        + "url=" + url + ", "
        + "id=" + id + ", "
        + "name=" + name + ", "
        + "word=" + word + ", "
        + "color=" + color + ", "
        + "borderColor=" + borderColor
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PasteItem) {
      PasteItem that = (PasteItem) o;
      // Fields are compared in declaration order and the chain stops at the first mismatch; the
      // primitive id is compared with ==.
      return ((this.thumb == null) ? (that.getThumb() == null) : this.thumb.equals(that.getThumb()))
           && ((this.url == null) ? (that.getUrl() == null) : this.url.equals(that.getUrl()))
           && (this.id == that.getId())
           && ((this.name == null) ? (that.getName() == null) : this.name.equals(that.getName()))
           && ((this.word == null) ? (that.getWord() == null) : this.word.equals(that.getWord()))
           && ((this.color == null) ? (that.getColor() == null) : this.color.equals(that.getColor()))
           && ((this.borderColor == null) ? (that.getBorderColor() == null) : this.borderColor.equals(that.getBorderColor()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies the running value by 1000003 and XORs in the next field's hash, using 0
    // for null, and int overflow simply wraps. Only fields that equals compares may be mixed in
    // here, or equal items could hash differently.
    int h = 1;
    h *= 1000003;
    h ^= (thumb == null) ? 0 : thumb.hashCode();
    h *= 1000003;
    h ^= (url == null) ? 0 : url.hashCode();
    h *= 1000003;
    h ^= (int) ((id >>> 32) ^ id);
    h *= 1000003;
    h ^= (name == null) ? 0 : name.hashCode();
    h *= 1000003;
    h ^= (word == null) ? 0 : word.hashCode();
    h *= 1000003;
    h ^= (color == null) ? 0 : color.hashCode();
    h *= 1000003;
    h ^= (borderColor == null) ? 0 : borderColor.hashCode();
    return h;
  }
}
