/*
 * Per-pixel filters on Android bitmaps. Each method reads the pixels into an ARGB int array,
 * changes channels through Color helpers and clamps to 0 to 255. makeThreeD and saturate return
 * new ARGB_8888 bitmaps, while overlay and tint write back into the bitmap passed in.
 */
package com.torbelor.model.ps.imagefilter;

import android.graphics.Bitmap;
import android.graphics.Color;

import javax.inject.Inject;

/**
 * 逐像素的滤镜运算
 */
public class BitmapFilter {

    @Inject
    public BitmapFilter() {
    }

    /**
     * 3D 效果：红色通道左移，青色通道右移
     *
     * @return 新的图片
     */
    public Bitmap makeThreeD(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The shift scales with width but is at least one pixel: 250 pixels wide gives 2 and 50
        // wide gives 1.
        int offset = Math.max(1, width / 100);
        int[] pixels = getPixels(bitmap);
        int[] result = new int[pixels.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Red is taken from the pixel offset to the right, clamped at the last column, so
                // red content appears shifted left.
                int red = pixels[y * width + Math.min(width - 1, x + offset)];
                // Green and blue come from the pixel offset to the left, clamped at column 0.
                int cyan = pixels[y * width + Math.max(0, x - offset)];
                // Alpha always comes from the unshifted pixel, so transparency stays where it was.
                result[y * width + x] = Color.argb(Color.alpha(pixels[y * width + x]),
                        Color.red(red), Color.green(cyan), Color.blue(cyan));
            }
        }
        return createBitmap(result, width, height);
    }

    /**
     * 调整饱和度，0 为黑白，1 为原图
     *
     * @return 新的图片
     */
    public Bitmap saturate(Bitmap bitmap, float saturation) {
        int[] pixels = getPixels(bitmap);
        for (int i = 0; i < pixels.length; i++) {
            int color = pixels[i];
            int r = Color.red(color), g = Color.green(color), b = Color.blue(color);
            // Weighted luminance. For r 200, g 100 and b 50 the gray is 124.2.
            float gray = 0.299f * r + 0.587f * g + 0.114f * b;
            // Each channel moves from gray toward its own value by saturation. At 0 all become
            // 124; at 2 red becomes 275.8 and is clamped to 255.
            pixels[i] = Color.argb(Color.alpha(color),
                    clamp(gray + (r - gray) * saturation),
                    clamp(gray + (g - gray) * saturation),
                    clamp(gray + (b - gray) * saturation));
        }
        return createBitmap(pixels, bitmap.getWidth(), bitmap.getHeight());
    }

    /**
     * 把 cover 按透明度叠加到 bitmap 上，bitmap 须可修改
     */
    public void overlay(Bitmap bitmap, Bitmap cover) {
        // A null cover leaves the bitmap unchanged.
        if (cover == null) {
            return;
        }
        // Only the overlapping top-left region is blended; pixels outside it stay as they were.
        int width = Math.min(bitmap.getWidth(), cover.getWidth());
        int height = Math.min(bitmap.getHeight(), cover.getHeight());
        int[] pixels = new int[width * height];
        int[] coverPixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        cover.getPixels(coverPixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int color = pixels[i];
            int top = coverPixels[i];
            // Cover alpha 128 gives about 0.502, so each channel is roughly half cover and half
            // base; the base pixel's alpha is kept.
            float alpha = Color.alpha(top) / 255f;
            pixels[i] = Color.argb(Color.alpha(color),
                    clamp(Color.red(top) * alpha + Color.red(color) * (1 - alpha)),
                    clamp(Color.green(top) * alpha + Color.green(color) * (1 - alpha)),
                    clamp(Color.blue(top) * alpha + Color.blue(color) * (1 - alpha)));
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    /**
     * 正片叠底一个颜色，bitmap 须可修改
     */
    public void tint(Bitmap bitmap, int color) {
        int[] pixels = getPixels(bitmap);
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            // Integer multiply blend: red 200 tinted by red 128 gives 25600 / 255 = 100. White
            // leaves a channel unchanged and black zeroes it.
            pixels[i] = Color.argb(Color.alpha(c),
                    Color.red(c) * Color.red(color) / 255,
                    Color.green(c) * Color.green(color) / 255,
                    Color.blue(c) * Color.blue(color) / 255);
        }
        bitmap.setPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    private static int[] getPixels(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    private static Bitmap createBitmap(int[] pixels, int width, int height) {
        // A new ARGB_8888 bitmap, so the results of makeThreeD and saturate are mutable whatever
        // the input's config.
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * Rounds first, then limits to 0 to 255; 275.8 gives 255 and -3.4 gives 0.
     */
    private static int clamp(float value) {
        return Math.max(0, Math.min(255, Math.round(value)));
    }
}
