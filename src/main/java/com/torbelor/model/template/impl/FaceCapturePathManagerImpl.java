/*
 * Tracks a free-hand capture stroke as an Android Path, together with the integer bounding box of
 * every touched point, and reports a crop region from it. onDrawStart restarts the path,
 * onDrawMove extends it and onDrawEnd closes it, and each one widens the bounds. reset clears only
 * the bounds, not the path. The crop box is the bounds padded by the current stroke width and
 * clamped to the image size given through setSize.
 */
package com.torbelor.model.template.impl;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.torbelor.model.ps.BuguaPoint;
import com.torbelor.model.ps.BuguaSize;
import com.torbelor.model.template.IFaceCapturePathManager;

public class FaceCapturePathManagerImpl implements IFaceCapturePathManager {
  private final Path path = new Path();
  private int minX;
  private int minY;
  private int maxX;
  private int maxY;
  /**
   * Stay -1 until setSize; getCropSize clamps right and bottom to these, so setSize must come
   * before it.
   */
  private int imageWidth = -1;
  private int imageHeight = -1;

  private final Paint paint;
  private int originalStrokeWidth;
  private int strokeWidth;

  public FaceCapturePathManagerImpl(int strokeWidth) {
    this.originalStrokeWidth = strokeWidth;
    this.strokeWidth = strokeWidth;

    paint = new Paint();
    paint.setStrokeWidth(strokeWidth);
    paint.setColor(Color.RED);
    paint.setAntiAlias(true);
    paint.setDither(true);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeJoin(Paint.Join.ROUND);
    paint.setStrokeCap(Paint.Cap.ROUND);
    // DST_OUT makes strokes drawn with this paint erase the destination pixels they cover rather
    // than paint red over them.
    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    reset();
  }

  private void updateBounds(PointF point) {
    int x = (int) point.x;
    int y = (int) point.y;
    if (x < minX) minX = x;
    if (x > maxX) maxX = x;

    if (y < minY) minY = y;
    if (y > maxY) maxY = y;
  }

  @Override
  public void setSize(BuguaSize size) {
    imageWidth = size.getWidth();
    imageHeight = size.getHeight();
  }

  @Override
  public void setPenWidth(float scaleRatio) {
    // Keeps the drawn width constant when the view is scaled: original 20 at ratio 2 gives 10; the
    // int cast truncates, so 3 at ratio 2 gives 1.
    strokeWidth = (int) (originalStrokeWidth / scaleRatio);
    paint.setStrokeWidth(strokeWidth);
  }

  @Override
  public BuguaPoint getCropPoint() {
    return new BuguaPoint(Math.max(0, minX - strokeWidth), Math.max(0, minY - strokeWidth));
  }

  @Override
  public Paint getPaint() {
    return paint;
  }

  @Override
  public BuguaSize getCropSize() {
    // Example: stroke 10, x bounds 50..200 and imageWidth 180 give x 40, right 180 and width 140.
    int x = Math.max(0, minX - strokeWidth);
    int y = Math.max(0, minY - strokeWidth);
    int right = Math.min(imageWidth, maxX + strokeWidth);
    int bottom = Math.min(imageHeight, maxY + strokeWidth);

    return new BuguaSize(right - x, bottom - y);
  }

  @Override
  public void reset() {
    // Extreme starting values let the first recorded point set both the minimum and the maximum on
    // each axis.
    minX = Integer.MAX_VALUE;
    minY = Integer.MAX_VALUE;
    maxX = Integer.MIN_VALUE;
    maxY = Integer.MIN_VALUE;
  }

  @Override
  public Path getPath() {
    return path;
  }

  @Override
  public void onDrawStart(PointF point) {
    path.reset();
    path.moveTo(point.x, point.y);
    updateBounds(point);
  }

  @Override
  public void onDrawMove(PointF point) {
    path.lineTo(point.x, point.y);
    updateBounds(point);
  }

  @Override
  public void onDrawEnd(PointF point) {
    path.lineTo(point.x, point.y);
    path.close();
    updateBounds(point);
  }
}
