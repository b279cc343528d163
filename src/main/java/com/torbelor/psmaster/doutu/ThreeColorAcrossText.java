/*
 * Animates one text as three bold white-outlined layers in teal, red and yellow crossing the
 * canvas: teal and yellow move left to right at two speeds, red moves right to left. draw sets the
 * scale and text size from the canvas width, measures the text, then draws the layers in that
 * order, each setting its own colour on the shared fill paint. prepare emits a single
 * AnimateTextInfo whose duration grows with the text length.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import rx.Observable;

public class ThreeColorAcrossText implements IAnimateText {
    private Paint fillPaint;
    private Paint strokePaint;
    private String text;
    private float textWidth;
    private long duration;
    /**
     * Set at the start of every draw and read by the red and yellow layers for their gaps and
     * offset.
     */
    private float scale;

    public ThreeColorAcrossText(Context context, String text) {
        this.text = text;
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.fillPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setColor(Color.WHITE);
        this.strokePaint.setStrokeWidth(4);
        this.strokePaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

        // Same length-based formula as the other cross animation, e.g. five characters give 2555.
        duration = (300 + 32 * this.text.length()) * 1000 / 180;
    }

    // 青色文字
    private void drawTealLayer(Canvas canvas, float interpolatedTime) {
        fillPaint.setColor(0xFF0088EB);
        // Starts just off the left edge at -textWidth and reaches the right edge at progress 0.5,
        // e.g. width 300: 2 * (300 + w) * 0.5 - w = 300.
        float left = 2 * (canvas.getWidth() + textWidth) * interpolatedTime - textWidth;
        float top = fillPaint.getTextSize();
        canvas.drawText(text, left, top, strokePaint);
        canvas.drawText(text, left, top, fillPaint);
    }

    // 红色文字
    private void drawRedLayer(Canvas canvas, float interpolatedTime) {
        fillPaint.setColor(0xFFF1001D);
        // Moves from the right edge to -textWidth over the whole progress range; its row sits 4 *
        // scale lower than two text heights.
        float left = -(canvas.getWidth() + textWidth) * interpolatedTime + canvas.getWidth();
        float top = 2 * fillPaint.getTextSize() + 4 * scale;
        canvas.drawText(text, left, top, strokePaint);
        canvas.drawText(text, left, top, fillPaint);
    }

    // 黄色文字
    private void drawYellowLayer(Canvas canvas, float interpolatedTime) {
        fillPaint.setColor(0xFFFFAA18);
        // Moves at 1.5 times the span, starting 12 * scale to the right of -textWidth, so it
        // reaches the right edge just before progress 0.67.
        float left = 1.5f * (canvas.getWidth() + textWidth) * interpolatedTime - textWidth + 12 * scale;
        float top = 3 * fillPaint.getTextSize() + 8 * scale;
        canvas.drawText(text, left, top, strokePaint);
        canvas.drawText(text, left, top, fillPaint);
    }

    @Override
    public void draw(Canvas canvas, float interpolatedTime) {
        // Must be set before the layer methods run, since they read scale and the text size it
        // fixes; e.g. width 300 gives scale 1 and size 32.
        scale = canvas.getWidth() / 300f;

        fillPaint.setTextSize(scale * 32);
        strokePaint.setTextSize(scale * 32);
        // 初始化文字宽度
        this.textWidth = fillPaint.measureText(text);
        this.drawTealLayer(canvas, interpolatedTime);
        this.drawRedLayer(canvas, interpolatedTime);
        this.drawYellowLayer(canvas, interpolatedTime);
    }

    @Override
    public Observable<AnimateTextInfo> prepare() {
        return Observable.just(new AnimateTextInfo(
                duration,
                System.currentTimeMillis(),
                300,
                120));
    }
}
