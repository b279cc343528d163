/*
 * Immutable pair of an optional image and text with value equality. equals matches any MyComment
 * whose two getters return equal values or both null. hashCode mixes the two strings with the
 * multiplier 1000003.
 */
package com.torbelor.model.message;

import android.support.annotation.Nullable;

abstract class $AutoValue_MyComment extends MyComment {

  private final String image;
  private final String text;

  $AutoValue_MyComment(
      @Nullable String image,
      @Nullable String text) {
    this.image = image;
    this.text = text;
  }

  @Nullable
  @Override
  public String getImage() {
    return image;
  }

  @Nullable
  @Override
  public String getText() {
    return text;
  }

  @Override
  public String toString() {
    return "MyComment{"
        + "image=" + image + ", "
        + "text=" + text
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MyComment) {
      MyComment that = (MyComment) o;
      return ((this.image == null) ? (that.getImage() == null) : this.image.equals(that.getImage()))
           && ((this.text == null) ? (that.getText() == null) : this.text.equals(that.getText()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With both fields null, each XOR adds 0, so the result depends only on the two
    // multiplications, and two empty comments always hash alike.
    int h = 1;
    h *= 1000003;
    h ^= (image == null) ? 0 : this.image.hashCode();
    h *= 1000003;
    h ^= (text == null) ? 0 : this.text.hashCode();
    return h;
  }
}
