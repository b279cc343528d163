/*
 * Supplies the palettes for color bars: a fixed list of twelve colors, returned as a fresh copy
 * for text and pen, or with a transparent entry prepended for background and opacity bars. Every
 * getter returns a new array, so a caller changing its copy cannot alter COLORS or another
 * caller's palette.
 */
package com.torbelor.psmaster.util;

import android.graphics.Color;

/**
 * 颜色条的颜色
 */
public class ColorBarUtil {
    private static final int[] COLORS = {
            Color.WHITE, Color.BLACK, Color.rgb(253, 255, 43), Color.rgb(219, 255, 43),
            Color.rgb(255, 59, 48), Color.rgb(255, 149, 0), Color.rgb(255, 45, 146),
            Color.rgb(175, 82, 222), Color.rgb(0, 122, 255), Color.rgb(90, 200, 250),
            Color.rgb(52, 199, 89), Color.rgb(142, 142, 147)
    };

    /**
     * 文字背景色，第一个为透明
     */
    public static int[] getBgColors() {
        return withTransparent();
    }

    public static int[] getOpacityColors() {
        return withTransparent();
    }

    public static int[] getTextColors() {
        return COLORS.clone();
    }

    public static int[] getPenColors() {
        return COLORS.clone();
    }

    private static int[] withTransparent() {
        // One extra slot: with twelve colors the result has thirteen, index 0 transparent and
        // COLORS[i] at index i + 1.
        int[] colors = new int[COLORS.length + 1];
        colors[0] = Color.TRANSPARENT;
        System.arraycopy(COLORS, 0, colors, 1, COLORS.length);
        return colors;
    }
}
