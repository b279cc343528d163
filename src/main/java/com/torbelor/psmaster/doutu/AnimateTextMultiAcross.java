/*
 * Draws the same text five times as white rounded pills, each row with its own top, text size,
 * padding and speed, all sliding left from the right edge. The static arrays are indexed by row.
 * draw turns progress into milliseconds and calls drawRow for every row, and the shared bounds and
 * paints are rewritten for each row.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;

import rx.Observable;

/**
 * 多行文字从右向左横向滚动。
 */
public class AnimateTextMultiAcross implements IAnimateText {
  private static final int[] rowTops = new int[] { 14, 72, 111, 137, 150 };
  private static final int[] rowSpeeds = new int[] { 322, 483, 568, 240, 304 };
  private static final int[] rowTextSizes = new int[] { 40, 30, 25, 25, 25 };
  private static final int[] rowPaddings = new int[] { 22, 22, 18, 18, 18 };
  private final String text;
  private final long duration;
  private float scale;
  private RectF bounds;
  private TextPaint fillPaint;
  private TextPaint strokePaint;

  public AnimateTextMultiAcross(Context context, String text) {
    this.text = text;
    // e.g. a 5-character text runs for 1900 ms.
    this.duration = 1400 + 100 * text.length();

    bounds = new RectF();
    fillPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    strokePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    strokePaint.setStyle(Paint.Style.STROKE);
    strokePaint.setStrokeWidth(2);
  }

  @Override public void draw(Canvas canvas, float elapsedTime) {
    scale = canvas.getWidth() / 300f;

    // 当前进行时长
    float time = elapsedTime * duration;

    for (int i = 0; i < 5; ++i) {
      drawRow(canvas, i, time);
    }
  }

  @Override public Observable<AnimateTextInfo> prepare() {
    return Observable.just(
      new AnimateTextInfo(duration, System.currentTimeMillis(), 300, 200));
  }

  // time 为当前时间，单位为 ms
  private void drawRow(Canvas canvas, int position, float time) {
    fillPaint.setTextSize(rowTextSizes[position] * scale);
    strokePaint.setTextSize(rowTextSizes[position] * scale);
    float textWidth = fillPaint.measureText(text);
    float rowWidth = 2 * rowPaddings[position] + 2;
    // Integer division rounds the half padding down, so row 0 is 40 + 11 + 2 = 53 units tall, and
    // a corner radius of half that height gives round ends.
    float rowHeight =
      rowTextSizes[position] + rowPaddings[position] / 2 + 2;

    // The row moves left by its speed in design units per second; e.g. after 1000 ms, row 0 is 322
    // * scale left of the right edge.
    bounds.left =
      canvas.getWidth() - rowSpeeds[position] * scale * time / 1000;
    bounds.top = rowTops[position] * scale;
    bounds.right = bounds.left + (textWidth + rowWidth * scale);
    bounds.bottom = bounds.top + rowHeight * scale;

    fillPaint.setColor(Color.WHITE);
    canvas.drawRoundRect(bounds, rowHeight * scale / 2, rowHeight * scale / 2, fillPaint);
    fillPaint.setColor(Color.BLACK);
    canvas.drawText(text, bounds.left + rowPaddings[position] * scale, bounds.top + rowPaddings[position] * scale / 5 - fillPaint.ascent(),
      fillPaint);

    // A 2 px inset puts the black outline inside the white pill, and the next row reassigns all
    // four edges, so the insets never build up.
    bounds.left += 2;
    bounds.top += 2;
    bounds.right -= 2;
    bounds.bottom -= 2;

    strokePaint.setColor(Color.BLACK);
    canvas.drawRoundRect(bounds, rowHeight * scale / 2, rowHeight * scale / 2, strokePaint);
  }
}
