/*
 * Draws the text once in gray, centred on the canvas, shrinking the font until it fits within 260
 * of the 300 reference units. prepare() fixes the size and metrics and returns a 1 ms duration, so
 * draw() only rescales and centres.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import rx.Observable;

public class AnimateTextEmpty implements IAnimateText {
    private final String text;
    private final Paint paint;
    private int textSize;
    private float textHeight;
    private float textWidth;
    private float ascent;

    public AnimateTextEmpty(String text, Context context) {
        this.text = text;
        this.textSize = 60;
        this.paint = new Paint();
        paint.setColor(Color.GRAY);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
    }

    @Override
    public Observable<AnimateTextInfo> prepare() {
        textWidth = paint.measureText(text);
        // Lowers the size one unit at a time until the width is at most 260; empty text measures 0
        // and skips the loop.
        while (textWidth > 260f) {
            textSize--;
            paint.setTextSize(textSize);
            textWidth = paint.measureText(text);
        }
        // A layout as wide as the text gives the single-line height used for vertical centring.
        textHeight = new StaticLayout(text, new TextPaint(paint), (int)textWidth, Layout.Alignment.ALIGN_NORMAL, 1, 0, false).getHeight();
        ascent = paint.getFontMetrics().ascent;
        return Observable.just(new AnimateTextInfo(1L, System.currentTimeMillis(), 300, 120, 100));
    }

    @Override
    public void draw(Canvas canvas, float progress) {
        float scale = canvas.getWidth() / 300f;
        paint.setTextSize(textSize * scale);
        float offsetX = (canvas.getWidth() - textWidth * scale) / 2f;
        // Centres the text block, then subtracts the negative ascent to turn the block's top into
        // a baseline.
        float offsetY = (canvas.getHeight() - textHeight * scale) / 2f - ascent * scale;
        canvas.drawText(text, offsetX, offsetY, paint);
    }
}
