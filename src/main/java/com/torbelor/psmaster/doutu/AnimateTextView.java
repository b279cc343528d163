/*
 * Keeps an offscreen bitmap in the animation's aspect ratio. Each draw clears it, paints the frame
 * for the current wall-clock time, copies it centred onto the view and requests the next frame.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/**
 * 循环预览文字动画：按动画的设计宽高比缩放到本 view 中居中，每次绘制画当前时刻的一帧
 */
public class AnimateTextView extends View {
    private IAnimateText animateText;
    private AnimateTextInfo info;
    private Bitmap frame;
    private final Canvas frameCanvas = new Canvas();

    public AnimateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * info must be non-null whenever animateText is, because onDraw reads it without a check;
     * clearing frame forces a fresh bitmap on the next draw.
     */
    public void setAnimateText(IAnimateText animateText, AnimateTextInfo info) {
        this.animateText = animateText;
        this.info = info;
        frame = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (animateText == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Example: a 600x400 view and a 300x300 design give scale min(2, 1.33) = 1.33, so a
        // 400x400 bitmap is drawn at (100, 0).
        float scale = Math.min(getWidth() / (float) info.getWidth(), getHeight() / (float) info.getHeight());
        int width = Math.max(1, (int) (info.getWidth() * scale));
        int height = Math.max(1, (int) (info.getHeight() * scale));
        if (frame == null || frame.getWidth() != width || frame.getHeight() != height) {
            frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            frameCanvas.setBitmap(frame);
        }
        frame.eraseColor(Color.TRANSPARENT);
        animateText.draw(frameCanvas, info.getProgress(System.currentTimeMillis()));
        canvas.drawBitmap(frame, (getWidth() - width) / 2f, (getHeight() - height) / 2f, null);
        // Reached only after drawing, so setting a null animation stops the loop.
        postInvalidateOnAnimation();
    }
}
