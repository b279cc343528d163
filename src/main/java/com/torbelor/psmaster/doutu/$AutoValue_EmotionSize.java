/*
 * Holds a height and a width, returned by a() and b() in that order; the constructor also takes
 * height first.
 */
package com.torbelor.psmaster.doutu;

abstract class $AutoValue_EmotionSize extends EmotionSize {

  private final int height;
  private final int width;

  $AutoValue_EmotionSize(
      int height,
      int width) {
    this.height = height;
    this.width = width;
  }

  @Override
  public int a() {
    return height;
  }

  @Override
  public int b() {
    return width;
  }

  @Override
  public String toString() {
    return "EmotionSize{"
        + "height=" + height + ", "
        + "width=" + width
        + "}";
  }
}
