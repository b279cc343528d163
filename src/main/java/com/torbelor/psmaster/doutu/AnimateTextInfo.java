/*
 * getFrameCount and getFrameProgress step through an animation frame by frame, while getProgress
 * maps wall-clock time onto a looping position.
 */
package com.torbelor.psmaster.doutu;

/**
 * 一段文字动画的参数：时长（毫秒）、开始预览的时刻、设计尺寸（宽 300）和每帧间隔（毫秒）。
 * 生成 gif 时按帧间隔把时长切成帧，每帧的进度为 0 到 1。
 */
public class AnimateTextInfo {
    /**
     * 40 ms per frame gives 25 frames a second.
     */
    private static final int DEFAULT_FRAME_DELAY = 40;

    private final long duration;
    private final long startTime;
    private final int width;
    private final int height;
    private final int frameDelay;

    public AnimateTextInfo(long duration, long startTime, int width, int height) {
        this(duration, startTime, width, height, DEFAULT_FRAME_DELAY);
    }

    public AnimateTextInfo(long duration, long startTime, int width, int height, int frameDelay) {
        this.duration = duration;
        this.startTime = startTime;
        this.width = width;
        this.height = height;
        this.frameDelay = frameDelay;
    }

    public long getDuration() {
        return duration;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getFrameDelay() {
        return frameDelay;
    }

    /**
     * 至少一帧
     */
    public int getFrameCount() {
        // Example: 1000 ms at 40 ms per frame gives 25 frames, and 1010 ms gives ceil(25.25) = 26.
        return Math.max(1, (int) Math.ceil(duration / (double) frameDelay));
    }

    public float getFrameProgress(int frame) {
        // Frame 25 of a 1010 ms animation gives 1000/1010, about 0.99; later frames clamp to 1.
        return Math.min(1f, frame * frameDelay / (float) duration);
    }

    /**
     * 预览时 time 时刻的进度，动画循环播放
     */
    public float getProgress(long time) {
        // Example: startTime 1000, duration 2000 and time 4500 give 3500 % 2000 = 1500, so 0.75.
        // duration must be nonzero, since long % 0 throws ArithmeticException.
        return ((time - startTime) % duration) / (float) duration;
    }
}
