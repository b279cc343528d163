/*
 * Reads values out of a Matrix; each call copies all nine entries first.
 */
package com.torbelor.psmaster.doutu;

import android.graphics.Matrix;

/**
 * 读取Matrix中的缩放和平移值
 */
public class MatrixUtil {

    public static float getScale(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        // The length of the transformed x axis gives the scale even under rotation: scale 2
        // rotated 90° has MSCALE_X 0 and MSKEW_Y 2, which gives 2.
        return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
    }

    public static float getTranslateX(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MTRANS_X];
    }

    public static float getTranslateY(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MTRANS_Y];
    }
}
