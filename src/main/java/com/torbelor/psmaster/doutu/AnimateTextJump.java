/*
 * Makes each character hop and then squash vertically, with even-indexed characters starting at
 * progress 0 and odd-indexed ones one jump span later. The constructor splits the text, and
 * prepare builds the paints, the layout and a reusable Matrix. draw uses each character's start
 * time to choose between a lifted glyph and a squashed bitmap, so prepare must run before draw.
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
 * 奇偶位置的字交替跳起，随后被纵向压缩。
 */
public class AnimateTextJump implements IAnimateText {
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

  private Matrix matrix;
  private UTF16SupportString utf16Text;
  private final String text;

  @Override public void draw(Canvas canvas, float time) {
    float ratio = canvas.getWidth() / 300f;
    fillPaint.setTextSize(27 * ratio);
    strokePaint.setTextSize(27 * ratio);

    for (int i = 0; i < charCount; ++i) {
      // 相对该字动画时机的进度
      float scaleRatio = time - positions[i][2];
      // Progress relative to this character; while it is negative, the glyph is drawn at rest.
      float jump = 0;
      // The lift rises linearly to 12 design units at half the span and is back to 0 at the full
      // span; e.g. at 0.08108 it is 6.
      if (scaleRatio > 0 && scaleRatio < 0.16216215f) {
        jump = (50 - 38) * scaleRatio * 2 / 0.3243243f;
      } else if (scaleRatio > 0 && scaleRatio < 0.3243243f) {
        jump = (50 - 38) * (0.3243243f - scaleRatio) * 2 / 0.3243243f;
      }
      // 计算一个字的纵向缩放
      float scale = 1;
      // After landing, the glyph squashes to 76% height by 1.5 spans, then recovers to full height
      // by about 1.83 spans; e.g. at 0.4054 the scale is 0.88.
      if (scaleRatio > 0.3243243f && scaleRatio < 0.48648646f) {
        scale = 1 - ((0.24f * 2 * (scaleRatio - 0.3243243f)) / 0.3243243f);
      } else if (scaleRatio >= 0.48648646f && scaleRatio < 0.59459454f) {
        scale = 1 - (0.59459454f - scaleRatio) * 0.24f * 3 / 0.3243243f;
      }
      if (scale < 1) {
        int textBitmapSize = (int) (47 * ratio);
        // The glyph, outline included, is drawn unscaled into its own bitmap so the whole of it
        // can be scaled through the matrix.
        Bitmap textBitmap =
          Bitmap.createBitmap(textBitmapSize, textBitmapSize, Bitmap.Config.ARGB_4444);
        Canvas textBitmapCanvas = new Canvas(textBitmap);
        textBitmapCanvas.drawText(chars.get(i), 0, -fillPaint.ascent(), strokePaint);
        textBitmapCanvas.drawText(chars.get(i), 0, -fillPaint.ascent(), fillPaint);
        // setScale replaces the whole matrix, so reusing one Matrix for every character carries
        // nothing over from the previous one.
        matrix.setScale(1, scale);
        // Shifting down by the height lost keeps the glyph's bottom at its rest position while its
        // top comes down.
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

  public AnimateTextJump(Context context, String text) {
    this.text = text;
    chars = new ArrayList<>();
    // 需要用 UTF16SupportString 来获取全部字符，因为 Emoji 表情需要用两个 char 表示
    utf16Text = new UTF16SupportString(text);
    for (int i = 0; i < utf16Text.getCodePointCount(); ++i) {
      chars.add(utf16Text.getCodePointString(i));
    }
    charCount = chars.size();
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

    matrix = new Matrix();

    return Observable.just(
      new AnimateTextInfo(740, System.currentTimeMillis(), 300, 200, 40));
  }

  /**
   * 每行最多 8（7） 字
   *
   * @return positions 每个字符的位置一字符 x 坐标, 二字符 y 坐标, 三该字符的动画时机
   */
  private float[][] buildPositions() {
    // Only used for short text, which is centred; e.g. four characters measuring 100 units start
    // at (300 - (100 + 9)) / 2 = 95.
    int boundsWidth = (int) fillPaint.measureText(charCount < 9 ? text : text.substring(0, utf16Text
      .getRange(7)[1]));
    // 字符少于 9 个时居中显示
    int x1 = shortText ? (300 - (boundsWidth + (charCount - 1) * 3)) / 2 : 12;
    int x2 = 46;

    float[][] positions = new float[charCount][3];
    for (int i = 0; i < charCount; ++i) {
      positions[i][1] = getRowY(i);
      positions[i][2] = 0.3243243f * (i % 2);
      // The first eight characters fill row one from x1, the rest go on row two from x 46, each 3
      // units after the previous glyph.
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
