/*
 * Makes the characters hop and squash one after another, each starting one step later, where a
 * step is 1/(charCount + 1) of the progress. The duration grows by 240 ms per character plus one
 * spare slot. The constructor fixes the timing and splits the text, and prepare builds the paints
 * and positions. draw derives each character's lift or squash from the progress minus its start
 * time, so prepare must run before draw.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.TextPaint;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 字按顺序依次跳起，随后被纵向压缩。
 */
public class AnimateTextJumpByte implements IAnimateText {
  private List<String> chars;
  private int charCount;

  private TextPaint fillPaint;
  private TextPaint strokePaint;

  // charCount * 3 个数，按照 [left, top, charTime] 的顺序存放
  private float[][] positions;
  /**
   * 小于 9 个字时只使用一行
   */
  private final boolean shortText;

  private UTF16SupportString utf16Text;
  private final String text;
  private final long totalDuration;
  /**
   * e.g. with 3 characters, step is 0.25 and totalDuration is 960 ms, and character 2 starts at
   * 0.5.
   */
  private final float step;

  @Override public void draw(Canvas canvas, float t) {
    float ratio = canvas.getWidth() / 300f;
    fillPaint.setTextSize(27 * ratio);
    strokePaint.setTextSize(27 * ratio);

    for (int i = 0; i < charCount; ++i) {
      // 相对该字动画时机的进度
      float scaleRatio = t - positions[i][2];
      float jump = 0;
      // The lift peaks at 12 design units half a step in and is back to 0 a full step in, so the
      // last character, which starts at 1 - step, lands exactly at progress 1.
      if (scaleRatio > 0 && scaleRatio < step / 2) {
        jump = (50 - 38) * scaleRatio * 2 / step;
      } else if (scaleRatio > 0 && scaleRatio < step) {
        jump = (50 - 38) * (step - scaleRatio) * 2 / step;
      }
      // 计算一个字的纵向缩放
      float scale = 1;
      // The squash bottoms out at 76% height 1.5 steps in and recovers by 11/6 steps; e.g. with
      // step 0.25 and local progress 0.3125, the scale is 0.88.
      if (scaleRatio > step && scaleRatio < step * 3 / 2) {
        scale = 1 - ((0.24f * 2 * (scaleRatio - step)) / step);
      } else if (scaleRatio >= step * 3 / 2 && scaleRatio < step * 11 / 6) {
        scale = 1 - (step * 11 / 6 - scaleRatio) * 0.24f * 3 / step;
      }
      if (scale < 1) {
        int textBitmapSize = (int) (47 * ratio);
        Bitmap textBitmap =
          Bitmap.createBitmap(textBitmapSize, textBitmapSize, Bitmap.Config.ARGB_4444);
        Canvas textBitmapCanvas = new Canvas(textBitmap);
        textBitmapCanvas.drawText(chars.get(i), 0, -fillPaint.ascent(), strokePaint);
        textBitmapCanvas.drawText(chars.get(i), 0, -fillPaint.ascent(), fillPaint);
        // A new Matrix for each squashed glyph, so no transform carries over between characters.
        Matrix matrix = new Matrix();
        matrix.setScale(1, scale);
        // Moving down by the height lost keeps the squashed glyph's bottom where it rests.
        matrix.postTranslate(positions[i][0] * ratio
          - 1, positions[i][1] * ratio - 1 + (1 - scale) * (27 * ratio));
        canvas.drawBitmap(textBitmap, matrix, fillPaint);
        continue;
      }
      Paint.FontMetrics metrics = fillPaint.getFontMetrics();
      // 描边部分
      canvas.drawText(chars.get(i), positions[i][0] * ratio, (positions[i][1] - jump) * ratio
        - metrics.ascent, strokePaint);
      // 填充部分
      canvas.drawText(chars.get(i), positions[i][0] * ratio, (positions[i][1] - jump) * ratio
        - metrics.ascent, fillPaint);
    }
  }

  public AnimateTextJumpByte(Context context, String text) {
    this.text = text;
    chars = new ArrayList<>();
    // 需要用 UTF16SupportString 来获取全部字符，因为 Emoji 表情需要用两个 char 表示
    utf16Text = new UTF16SupportString(text);
    for (int i = 0; i < utf16Text.getCodePointCount(); ++i) {
      chars.add(utf16Text.getCodePointString(i));
    }
    charCount = chars.size();
    // 计算总的动画时间：每个字 240ms，并多留一个字的时间
    totalDuration = (charCount + 1) * 240;
    // 每个字所占的动画进度
    step = 1 / (float) (charCount + 1);
    shortText = charCount < 9;
  }

  @Override public Observable<AnimateTextInfo> prepare() {
    fillPaint = new TextPaint();
    fillPaint.setColor(Color.BLACK);
    fillPaint.setTextSize(27);
    fillPaint.setAntiAlias(true);

    strokePaint = new TextPaint();
    strokePaint.setTextSize(27);
    strokePaint.setStrokeWidth(4);
    strokePaint.setColor(Color.WHITE);
    strokePaint.setStyle(Paint.Style.STROKE);
    strokePaint.setAntiAlias(true);

    positions = buildPositions();

    return Observable.just(
      new AnimateTextInfo(totalDuration, System.currentTimeMillis(), 300, 200));
  }

  /**
   * 每行最多 8（7） 字
   *
   * @return positions 每个字符的位置一字符 x 坐标, 二字符 y 坐标, 三该字符的动画时机
   */
  private float[][] buildPositions() {
    // Only matters for short text, which is centred; e.g. four characters measuring 100 units
    // start at (300 - (100 + 9)) / 2 = 95.
    int boundsWidth = (int) fillPaint.measureText(charCount < 9 ? text : text.substring(0, utf16Text
      .getRange(7)[1]));
    // 字符少于 9 个时居中显示
    int x1 = shortText ? (300 - (boundsWidth + (charCount - 1) * 3)) / 2 : 12;
    int x2 = 46;

    float[][] positions = new float[charCount][3];
    for (int i = 0; i < charCount; ++i) {
      positions[i][1] = getRowY(i);
      positions[i][2] = step * i;
      // The first eight characters go on row one, the rest on row two from x 46, with 3 units
      // between glyphs.
      if (i < 8) {
        positions[i][0] = x1;
        x1 = (int) (x1 + (fillPaint.measureText(chars.get(i)) + 3));
      } else {
        positions[i][0] = x2;
        x2 = (int) (x2 + (fillPaint.measureText(chars.get(i)) + 3));
      }
    }

    return positions;
  }

  /**
   * Short text uses one middle row; otherwise row one sits at y 67 and row two at y 103.
   */
  private float getRowY(int i) {
    if (shortText) {
      return 86.5f;
    }
    if (i < 8) {
      return 67f;
    } else {
      return 103f;
    }
  }
}
