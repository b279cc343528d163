/*
 * Small text helpers: a null-or-empty check, compact count and byte-size formatting, and a font
 * size that fits one line of text into a given width.
 */
package com.torbelor.model.util;

import android.content.Context;
import android.graphics.Paint;

import java.util.Locale;

/**
 * 文字工具
 */
public class TextUtil {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /**
     * 次数，一万以上显示为 x.x万
     */
    public static String formatCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        // Shows one decimal place of ten-thousands, e.g. 12345 becomes 1.2万 and exactly 10000
        // becomes 1.0万.
        return String.format(Locale.CHINA, "%.1f万", count / 10000f);
    }

    /**
     * 字节数转为 B / KB / MB
     */
    public static String formatSize(Float size) {
        // The limits are 1024 and 1024*1024, so 1023 shows as 1023B, 1536 as 1.5KB and 3145728 as
        // 3.0MB.
        if (size < 1024) {
            return String.format(Locale.CHINA, "%.0fB", size);
        } else if (size < 1024 * 1024) {
            return String.format(Locale.CHINA, "%.1fKB", size / 1024);
        }
        return String.format(Locale.CHINA, "%.1fMB", size / 1024 / 1024);
    }

    /**
     * 使单行文字宽度占 width 的 90% 的字号（px），最大为 width / 10
     */
    public static int getFitTextSize(Context context, int width, String text) {
        Paint paint = new Paint();
        paint.setTextSize(100);
        float textWidth = paint.measureText(text);
        // Empty text measures 0, so the width/10 cap is returned instead of dividing by zero.
        if (textWidth <= 0) {
            return width / 10;
        }
        // Text width grows linearly with text size, so measuring at 100 px and computing 100 * 0.9
        // * width / textWidth gives the size that fills 90%. E.g. width 1000 with text measuring
        // 1800 at size 100 gives 50, under the cap of 100.
        return (int) Math.min(width / 10f, 100 * width * 0.9f / textWidth);
    }
}
