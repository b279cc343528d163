/*
 * Produces a blurred copy of a bitmap at reduced size, working on an int pixel array with
 * separable horizontal and vertical box passes. Running sums make each pass cost one add and one
 * subtract per pixel whatever the radius.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * 先按sampleSize缩小再做横竖两遍的均值模糊，返回缩小后的模糊图
 */
public class BlurUtil {

    public static Bitmap blur(Context context, Bitmap bitmap, float sampleSize, int radius) {
        // Math.max(1, ...) keeps each side at least one pixel; e.g. a 100x30 image with sampleSize
        // 40 becomes 2x1.
        int width = Math.max(1, (int) (bitmap.getWidth() / sampleSize));
        int height = Math.max(1, (int) (bitmap.getHeight() / sampleSize));
        Bitmap small = Bitmap.createScaledBitmap(bitmap, width, height, true);

        int[] pixels = new int[width * height];
        int[] temp = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        // The row pass reads pixels and writes temp, then the column pass reads temp and writes
        // back into pixels; step 1 walks a row and step width walks a column.
        for (int y = 0; y < height; y++) {
            blurLine(pixels, temp, y * width, 1, width, radius);
        }
        for (int x = 0; x < width; x++) {
            blurLine(temp, pixels, x, width, height, radius);
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * 一行（或一列）的滑动窗口均值，超出边界的取边上的像素
     */
    private static void blurLine(int[] src, int[] dst, int start, int step, int count, int radius) {
        // The sums start with the window centred on index 0, repeating the edge pixel for the
        // out-of-range half; e.g. radius 2 adds p0 three times plus p1 and p2.
        int size = radius * 2 + 1;
        int a = 0, r = 0, g = 0, b = 0;
        for (int i = -radius; i <= radius; i++) {
            int p = src[start + clamp(i, count) * step];
            // Unsigned shift keeps alpha in 0..255 so its sum stays positive.
            a += p >>> 24;
            r += (p >> 16) & 0xFF;
            g += (p >> 8) & 0xFF;
            b += p & 0xFF;
        }
        for (int i = 0; i < count; i++) {
            // Each channel average is integer division, so values round down; after writing, the
            // window slides by dropping the pixel at i - radius and adding the one at i + radius +
            // 1.
            dst[start + i * step] = ((a / size) << 24) | ((r / size) << 16) | ((g / size) << 8) | (b / size);
            int out = src[start + clamp(i - radius, count) * step];
            int in = src[start + clamp(i + radius + 1, count) * step];
            a += (in >>> 24) - (out >>> 24);
            r += ((in >> 16) & 0xFF) - ((out >> 16) & 0xFF);
            g += ((in >> 8) & 0xFF) - ((out >> 8) & 0xFF);
            b += (in & 0xFF) - (out & 0xFF);
        }
    }

    private static int clamp(int i, int count) {
        return i < 0 ? 0 : (i >= count ? count - 1 : i);
    }
}
