/*
 * Immutable value holder for an item's placement: position, size, angle and the range of frames it
 * spans. All values are set once in the constructor and read through getters.
 */
package com.torbelor.model.template.model;

abstract class $$AutoValue_ItemPosition extends ItemPosition {

  private final float x;
  private final float y;
  private final float w;
  private final float h;
  private final float angle;
  private final int start;
  /**
   * Exclusive end of the frame range. TemplateFrameProcessor draws on frames where start <= index
   * < end, so start 2 and end 5 cover frames 2, 3 and 4.
   */
  private final int end;

  $$AutoValue_ItemPosition(
      float x,
      float y,
      float w,
      float h,
      float angle,
      int start,
      int end) {
    this.x = x;
    this.y = y;
    this.w = w;
    this.h = h;
    this.angle = angle;
    this.start = start;
    this.end = end;
  }

  @Override
  public float getX() {
    return x;
  }

  @Override
  public float getY() {
    return y;
  }

  @Override
  public float getW() {
    return w;
  }

  @Override
  public float getH() {
    return h;
  }

  @Override
  public float getAngle() {
    return angle;
  }

  @Override
  public int getStart() {
    return start;
  }

  @Override
  public int getEnd() {
    return end;
  }

  /**
   * Lists every field in declaration order, for example ItemPosition{x=1.0, y=2.0, w=100.0,
   * h=50.0, angle=0.0, start=0, end=3}.
   */
  @Override
  public String toString() {
    return "ItemPosition{"
        + "x=" + x + ", "
        + "y=" + y + ", "
        + "w=" + w + ", "
        + "h=" + h + ", "
        + "angle=" + angle + ", "
        + "start=" + start + ", "
        + "end=" + end
        + "}";
  }
}
