/*
 * Scrolls one line of bold black text with a white outline leftward, from just past the right edge
 * to just past the left edge of the frame. prepare creates both paints and reports a 300x120 frame
 * whose duration grows with text length; draw uses those paints, so it must come after prepare.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import rx.Observable;

/**
 * 横向单行的动画效果
 */
public class AnimateTextSinlgeAcross implements IAnimateText {
    private final String text;
    private final long duration;
    private TextPaint strokePaint;
    private TextPaint fillPaint;
    private int baseline;

    public AnimateTextSinlgeAcross(Context context, String text) {
        this.text = text;
        // 200 per character plus a fixed 1700; for example, 5 characters give 2700.
        this.duration = text.length() * 200 + 1700;
    }

    @Override
    public void draw(Canvas canvas, float animatePercent) {
        // Sizes are defined for a 300-wide frame and scaled to the real canvas; a 600-wide canvas
        // doubles them, giving 72 text size.
        float scale = canvas.getWidth() / 300f;

        fillPaint.setTextSize(36 * scale);
        strokePaint.setTextSize(36 * scale);

        // 计算基线
        baseline = (int) (40 * scale - fillPaint.getFontMetrics().ascent);

        // 计算动画
        int animationLength = canvas.getWidth() + 10 + (int) fillPaint.measureText(text);
        int animationStartX = canvas.getWidth() + 5;
        // At progress 0 the text starts 5 px beyond the right edge; at progress 1 it has moved
        // width + 10 + text width. For example, on a 300-wide canvas with text 100 wide, x goes
        // from 305 to -105, so the text spans -105 to -5 and is fully off screen.
        int animationCurrentX = animationStartX - (int) (animationLength * animatePercent);

        // 绘制描边
        canvas.drawText(text, animationCurrentX - 1, baseline - 1, strokePaint);

        // 绘制前景
        canvas.drawText(text, animationCurrentX, baseline, fillPaint);
    }

    /**
     * 初始化画笔
     */
    @Override
    public Observable<AnimateTextInfo> prepare() {
        fillPaint = new TextPaint();
        fillPaint.setTextSize(36);
        fillPaint.setColor(Color.BLACK);
        fillPaint.setAntiAlias(true);
        fillPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

        strokePaint = new TextPaint();
        strokePaint.setTextSize(36);
        strokePaint.setStrokeWidth(4);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

        return Observable.just(new AnimateTextInfo(duration, System.currentTimeMillis(), 300, 120));
    }
}
