/*
 * Animates one text as three bold white-outlined copies crossing the canvas from right to left at
 * three speeds on three stacked rows. draw takes a progress value, sizes the text from the canvas
 * width on every call, then draws the fast, medium and slow rows. prepare emits a single
 * AnimateTextInfo whose duration grows with the text length.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import rx.Observable;

public class ThreeAcrossText implements IAnimateText {
    private Paint fillPaint;
    private Paint strokePaint;
    private String text;
    private float textWidth;
    private long duration;

    public ThreeAcrossText(Context context, String text) {
        this.text = text;
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.fillPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setColor(Color.WHITE);
        this.strokePaint.setStrokeWidth(4);
        this.strokePaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

        // Integer arithmetic that grows with length, e.g. five characters give 460 * 1000 / 180 =
        // 2555.
        duration = (300 + 32 * this.text.length()) * 1000 / 180;
    }

    // 最快的文字
    private void drawFast(Canvas canvas, float interpolatedTime) {
        // Starts with its left edge at the canvas width and is fully off the left side, at
        // -textWidth, once progress reaches about 0.45, since 1 / 2.22 is about 0.45.
        float left = (canvas.getWidth() + textWidth) * -2.22f * interpolatedTime + canvas.getWidth();
        float top = fillPaint.getTextSize();
        canvas.drawText(text, left, top, strokePaint);
        canvas.drawText(text, left, top, fillPaint);
    }

    // 中等速度的文字
    private void drawMedium(Canvas canvas, float interpolatedTime) {
        // Leaves the left side at about progress 0.6 (1 / 1.66); its baseline is two text heights
        // down.
        float left = (canvas.getWidth() + textWidth) * -1.66f * interpolatedTime + canvas.getWidth();
        float top = fillPaint.getTextSize() * 2;
        canvas.drawText(text, left, top, strokePaint);
        canvas.drawText(text, left, top, fillPaint);
    }

    // 最慢的文字
    private void drawSlow(Canvas canvas, float interpolatedTime) {
        // Takes the whole progress range to go from the right edge to -textWidth, on the third
        // row.
        float left = -(canvas.getWidth() + textWidth) * interpolatedTime + canvas.getWidth();
        float top = fillPaint.getTextSize() * 3;
        canvas.drawText(text, left, top, strokePaint);
        canvas.drawText(text, left, top, fillPaint);
    }

    @Override
    public void draw(Canvas canvas, float interpolatedTime) {
        // Text size is 32 on a 300-wide canvas and scales linearly, e.g. width 600 gives 64; the
        // width is measured after setting it, so drawFast, drawMedium and drawSlow use the current
        // size.
        float scale = canvas.getWidth() / 300f;

        fillPaint.setTextSize(scale * 32);
        strokePaint.setTextSize(scale * 32);
        // 初始化文字宽度
        this.textWidth = fillPaint.measureText(text);
        this.drawFast(canvas, interpolatedTime);
        this.drawMedium(canvas, interpolatedTime);
        this.drawSlow(canvas, interpolatedTime);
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
