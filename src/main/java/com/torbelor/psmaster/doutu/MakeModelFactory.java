/*
 * Copies a frame's position and duration lists into arrays and wraps them together with the
 * bitmap.
 */
package com.torbelor.psmaster.doutu;

import android.graphics.Bitmap;

/**
 * 按输入位的位置和时间把一张图做成 MakeModel
 */
public class MakeModelFactory {
    public static MakeModel create(Bitmap bitmap, Frame frame) {
        int[] position = new int[]{frame.getPosition().get(0), frame.getPosition().get(1),
                frame.getPosition().get(2), frame.getPosition().get(3)};
        float[] duration = null;
        // Position needs at least four entries; duration is kept only when it has exactly two, so
        // [0.5, 2.0] is kept, while [1.0] or null gives null.
        if (frame.getDuration() != null && frame.getDuration().size() == 2) {
            duration = new float[]{frame.getDuration().get(0), frame.getDuration().get(1)};
        }
        return new MakeModel(bitmap, position, duration);
    }
}
