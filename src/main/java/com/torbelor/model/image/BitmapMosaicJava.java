/*
 * Pixelates a bitmap in plain Java. It copies the pixels into an int array, replaces each
 * sampleSize-square block with the block's per-channel average, and writes the array into a fresh
 * ARGB_8888 bitmap, leaving the source untouched.
 */
package com.torbelor.model.image;

import android.graphics.Bitmap;

import javax.inject.Inject;

/**
 * 纯 Java 的马赛克：每个块填充块内像素的平均色
 */
public class BitmapMosaicJava implements IBitmapMosaic {

    @Inject
    public BitmapMosaicJava() {
    }

    @Override
    public Bitmap mosaic(Bitmap source, int sampleSize) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);

        // Blocks at the right and bottom edges are clipped to the image. With width 10 and
        // sampleSize 4, the columns split as 0-3, 4-7 and 8-9, and the last block averages only
        // two columns.
        for (int top = 0; top < height; top += sampleSize) {
            for (int left = 0; left < width; left += sampleSize) {
                int right = Math.min(left + sampleSize, width);
                int bottom = Math.min(top + sampleSize, height);
                // long sums prevent overflow when a block holds many pixels.
                long a = 0, r = 0, g = 0, b = 0;
                for (int y = top; y < bottom; y++) {
                    for (int x = left; x < right; x++) {
                        int color = pixels[y * width + x];
                        // The unsigned shift keeps the alpha byte positive when the colour's top
                        // bit is set, which it is for any opaque pixel.
                        a += color >>> 24;
                        r += (color >> 16) & 0xff;
                        g += (color >> 8) & 0xff;
                        b += color & 0xff;
                    }
                }
                int count = (right - left) * (bottom - top);
                int average = (int) (a / count) << 24 | (int) (r / count) << 16
                        | (int) (g / count) << 8 | (int) (b / count);
                for (int y = top; y < bottom; y++) {
                    for (int x = left; x < right; x++) {
                        pixels[y * width + x] = average;
                    }
                }
            }
        }

        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }
}
