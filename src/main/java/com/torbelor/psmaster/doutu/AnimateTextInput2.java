/*
 * Types the text into the frame one character at a time, like a text input, with a blinking block
 * cursor before each row of up to six characters. The constructor splits the text and turns the
 * total duration, cursor flash and blink interval into fractions of the animation. prepare builds
 * the paints first and then the per-character positions and reveal times. draw compares its
 * progress argument against those fractions, so prepare must run before draw.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class AnimateTextInput2 implements IAnimateText {
  /**
   * Set to 1 when text.length() is below 7, otherwise 2 or 3; this picks the row heights and the
   * cursor top.
   */
  private final int layoutMode;
  private final List<String> chars;
  private final long totalDuration;
  private float[][] positions;
  private TextPaint fillPaint;
  private TextPaint strokePaint;
  private final int charCount;
  private float flashDuration;
  private float blinkInterval;

  // 输入第 6、12 个字时光标的闪烁时机，用动画进度表示。
  private float group1End = 0;
  /**
   * Stays 0 when there are six or fewer characters, and draw uses that to skip the third cursor.
   */
  private float group2End = 0;

  @Override public void draw(Canvas canvas, float elapsedTime) {
    int boundsWidth = canvas.getWidth();
    // Layout is in a 300-unit design width, so every coordinate and the size-30 text are scaled;
    // e.g. a 600 px canvas doubles them all.
    float ratio = boundsWidth / 300f;

    for (int i = 0; i < charCount; ++i) {
      // A character stays hidden until progress passes its reveal time, then stays drawn until the
      // end.
      if (elapsedTime > positions[i][2]) {
        fillPaint.setTextSize(30 * ratio);
        strokePaint.setTextSize(30 * ratio);

        // 描边部分
        canvas.drawText(chars.get(i), positions[i][0] * ratio, positions[i][1] * ratio,
          strokePaint);
        canvas.drawText(chars.get(i), positions[i][0] * ratio, positions[i][1] * ratio, fillPaint);
      }
    }

    // 画最初的光标
    if (elapsedTime > 0 && elapsedTime < flashDuration
      && ((int) (elapsedTime / blinkInterval)) % 2 == 0) {
      // The cursor shows only in even blink slots: with 2 characters, blinkInterval is 200/3120,
      // about 0.064, so progress 0.1 falls in slot 1 and the cursor is hidden.
      float top;
      if (layoutMode == 1) {
        top = 81 * ratio;
      } else {
        top = 20 * ratio;
      }
      float right = 33 * ratio;
      canvas.drawRect(30 * ratio, top, right, top + 33 * ratio, strokePaint);
      canvas.drawRect(30 * ratio, top, right, top + 33 * ratio, fillPaint);
    }
    // 画第二个光标
    if (elapsedTime > group1End && elapsedTime < group1End + flashDuration && ((int) ((
      elapsedTime - group1End) / blinkInterval)) % 2 == 0) {
      int pos = Math.min(5, charCount - 1);
      // positions hold the glyph centre, so adding half its width reaches the glyph's right edge,
      // and the cursor starts 5 px past it.
      float left = positions[pos][0] * ratio
        + fillPaint.measureText(chars.get(pos)) / 2
        + 5;
      float top;
      if (layoutMode == 1) {
        top = 81 * ratio;
      } else {
        top = 20 * ratio;
      }
      float right = left + 3 * ratio;
      canvas.drawRect(left, top, right, top + 33 * ratio, strokePaint);
      canvas.drawRect(left, top, right, top + 33 * ratio, fillPaint);
    }
    // 画第三个光标
    if (group2End > 0
      && elapsedTime > group2End
      && elapsedTime < group2End + flashDuration
      && ((int) ((elapsedTime - group2End) / blinkInterval)) % 2 == 0) {
      int pos = Math.min(11, charCount - 1);
      float left = positions[pos][0] * ratio
        + fillPaint.measureText(chars.get(pos)) / 2
        + 5;
      float top = 82 * ratio;
      float right = left + 3 * ratio;
      float bottom = top + 33 * ratio;
      canvas.drawRect(left, top, right, bottom, strokePaint);
      canvas.drawRect(left, top, right, bottom, fillPaint);
    }
  }

  public AnimateTextInput2(Context context, String text) {
    if (text.length() == 1) {
      text += "！！！";
    }

    chars = new ArrayList<>();
    UTF16SupportString utf16String = new UTF16SupportString(text);
    for (int i = 0; i < utf16String.getCodePointCount(); ++i) {
      chars.add(utf16String.getCodePointString(i));
    }
    charCount = chars.size();

    if (text.length() < 7) {
      layoutMode = 1;
    } else if (text.length() < 13) {
      layoutMode = 2;
    } else {
      // 两行以上换行
      layoutMode = 3;
    }
    // 160 ms per unit of text length plus a fixed tail; e.g. "你好" in mode 1 gives 2*160+2800 =
    // 3120 ms, and an 8-unit text in mode 2 gives 1280+4050 = 5330 ms.
    totalDuration = text.length() * 160 + (layoutMode > 1 ? 4050 : 2800);
    // 光标闪烁时间
    flashDuration = 1250 / (float) totalDuration;
    // 闪烁的间隔时间
    blinkInterval = 200 / (float) totalDuration;
  }

  @Override public Observable<AnimateTextInfo> prepare() {
    fillPaint = new TextPaint();
    fillPaint.setColor(Color.BLACK);
    fillPaint.setTextSize(30);
    fillPaint.setTextAlign(Paint.Align.CENTER);
    fillPaint.setAntiAlias(true);

    strokePaint = new TextPaint();
    strokePaint.setColor(Color.WHITE);
    strokePaint.setStyle(Paint.Style.STROKE);
    strokePaint.setStrokeWidth(4);
    strokePaint.setTextSize(30);
    strokePaint.setTextAlign(Paint.Align.CENTER);
    strokePaint.setAntiAlias(true);

    positions = buildPositions();
    return Observable.just(new AnimateTextInfo(totalDuration, System.currentTimeMillis(), 300, 200));
  }

  /**
   * @return positions 每个字符的位置一字符 x 坐标, 二字符 y 坐标, 三该字符的动画时机
   */
  private float[][] buildPositions() {
    float[][] positions = new float[charCount][3];
    float x = 0;
    // 当前字符的出现时机
    float time = 0;
    int y = 0;
    for (int i = 0; i < charCount; ++i) {
      // 入一行输入六个字符后换行
      if (i % 6 == 0) {
        // Each row restarts at x 36 and waits one cursor flash first, so row two begins at
        // 2*flashDuration plus six character steps, which is just when the second cursor stops.
        x = 36;
        time += flashDuration;
        switch (layoutMode) {
          case 1:
            y = 82;
            break;
          case 2:
          case 3:
            y = 21 + i / 6 * 61;
            break;
        }
      }
      positions[i][0] = x + fillPaint.measureText(chars.get(i)) / 2;
      // ascent is negative, so subtracting it turns the row top into a baseline.
      positions[i][1] = y - fillPaint.ascent();
      positions[i][2] = time;
      // 加上文本宽度、文本之间的间隔
      x += fillPaint.measureText(chars.get(i)) + 8;
      // 下个字的时间。文字的运动时间
      time += 160 / (float) totalDuration;
    }

    if (charCount > 6) {
      group1End = flashDuration + 160 / (float) totalDuration * 6;
    } else {
      group1End = flashDuration + 160 / (float) totalDuration * charCount;
    }

    // 注意这两个条件的顺序：超过 12 个字时也满足超过 6 个字，所以先判断是否超过 12。
    if (charCount > 12) {
      group2End = flashDuration * 2 + 160 / (float) totalDuration * 12;
    } else if (charCount > 6) {
      group2End = flashDuration * 2 + 160 / (float) totalDuration * charCount;
    }
    return positions;
  }
}
