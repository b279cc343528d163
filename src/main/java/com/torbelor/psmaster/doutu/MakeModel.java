/*
 * Holds one preview layer's bitmap, box and optional time range.
 */
package com.torbelor.psmaster.doutu;

import android.graphics.Bitmap;

/**
 * 预览用的一层：图、位置（左、上、右、下）和出现时间（起、止，null 表示全程）
 */
public class MakeModel {
    private final Bitmap bitmap;
    private final int[] position;
    private final float[] duration;

    /**
     * The arrays are stored as passed, so later changes by the caller show through the getters.
     */
    public MakeModel(Bitmap bitmap, int[] position, float[] duration) {
        this.bitmap = bitmap;
        this.position = position;
        this.duration = duration;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int[] getPosition() {
        return position;
    }

    public float[] getDuration() {
        return duration;
    }
}
