/*
 * Blurs a bitmap by shrinking it and enlarging it again with filtering, returning a new bitmap of
 * the source's size.
 */
package com.torbelor.model.image;

import android.app.Application;
import android.graphics.Bitmap;

import javax.inject.Inject;

/**
 * 先缩小再放大，两次都做双线性过滤，得到模糊图
 */
public class BitmapBlurRs implements IBitmapBlur {
    /**
     * 缩小的倍数，越大越模糊
     */
    private static final int SAMPLE_SIZE = 12;

    @Inject
    public BitmapBlurRs(Application application) {
    }

    @Override
    public Bitmap blur(Bitmap source) {
        // Integer division reaches zero for sides shorter than 12 pixels, and max keeps each side
        // at least 1. For example, a 10x40 source shrinks to 1x3 before being scaled back to
        // 10x40.
        int width = Math.max(1, source.getWidth() / SAMPLE_SIZE);
        int height = Math.max(1, source.getHeight() / SAMPLE_SIZE);
        Bitmap small = Bitmap.createScaledBitmap(source, width, height, true);
        return Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), true);
    }
}
