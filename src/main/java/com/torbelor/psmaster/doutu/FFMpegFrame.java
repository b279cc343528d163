/*
 * Describes one image to overlay on a video. The constructor stores the rect and timeRange arrays
 * as given, without copying, and the getters return those same arrays, so a change made on either
 * side is seen by both; overlap starts false and is the only field that can change later.
 */
package com.torbelor.psmaster.doutu;

/**
 * 叠加到视频上的一张图：文件、位置（左、上、右、下）和出现时间（起、止，null 表示全程）
 */
public class FFMpegFrame {
    private final String path;
    private final int[] rect;
    private final float[] timeRange;
    private boolean overlap;

    public FFMpegFrame(String path, int[] rect, float[] timeRange) {
        this.path = path;
        this.rect = rect;
        this.timeRange = timeRange;
    }

    public String getPath() {
        return path;
    }

    public int[] getRect() {
        return rect;
    }

    public float[] getTimeRange() {
        return timeRange;
    }

    public boolean isOverlap() {
        return overlap;
    }

    public void setOverlap(boolean overlap) {
        this.overlap = overlap;
    }
}
