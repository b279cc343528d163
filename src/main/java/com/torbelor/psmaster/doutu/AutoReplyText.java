/*
 * Draws a "[自动回复]" title and then reveals the text one code point every 160 time units, wrapping
 * it into rows of 6 characters. Each draw call rescales the paints, counts the visible code points
 * for the given progress, derives the number of rows and draws each row by its code-point range.
 * prepare reports a 300x250 frame.
 */
package com.torbelor.psmaster.doutu;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import rx.Observable;

/**
 * 自动回复的动画效果
 */
public class AutoReplyText implements IAnimateText {
    private final String text;
    private UTF16SupportString utf16Text;
    private int pageCount;
    private int visibleChars;
    private long duration;
    private float scale;

    private Paint fillPaint;
    private Paint strokePaint;
    private Rect textBounds;
    private int charCount;

    public AutoReplyText(String text) {
        // Padding is appended to a single-char text; utf16Text and charCount come from the padded
        // text, so the padding is drawn too.
        this.text = text.codePointCount(0, text.length()) == 1 ? text + "~~~" : text;
        this.utf16Text = new UTF16SupportString(this.text);
        charCount = this.utf16Text.getCodePointCount();
        // For example, 8 code points give 1580; the extra 300 beyond the last reveal at 1280 keeps
        // the full text on screen at the end.
        duration = charCount * 160 + 300;

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(Color.BLACK);

        textBounds = new Rect();

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStrokeWidth(4);
    }

    /**
     * Rows 0 to 2 sit at fixed heights; any later row gets 0, so only the first 18 code points
     * have rows below the title.
     */
    private float getLineY(int page) {
        switch (page) {
            case 0:
                return 86 * scale;
            case 1:
                return 144 * scale;
            case 2:
                return 200 * scale;
        }
        return 0;
    }

    @Override
    public void draw(Canvas canvas, float animatePercent) {
        scale = canvas.getWidth() / 300f;

        fillPaint.setTextSize(40 * scale);
        strokePaint.setTextSize(40 * scale);
        // The title's bounds supply textBounds.top, which is negative. Subtracting it turns each
        // row's top position into a drawing baseline.
        fillPaint.getTextBounds("[自动回复]", 0, 6, textBounds);

        visibleChars = computeVisibleChars(animatePercent);
        pageCount = computePageCount();

        drawTitle(canvas);
        for (int i = 0; i < pageCount; i++) {
            drawPage(canvas, i);
        }
    }

    @Override
    public Observable<AnimateTextInfo> prepare() {
        return Observable.just(new AnimateTextInfo(duration, System.currentTimeMillis(), 300, 250, 40));
    }

    private void drawTitle(Canvas canvas) {
        float titleX = 15 * scale;
        float titleY = 18 * scale - textBounds.top;

        canvas.drawText("[自动回复]", titleX, titleY, strokePaint);
        canvas.drawText("[自动回复]", titleX, titleY, fillPaint);
    }

    private void drawPage(Canvas canvas, int page) {
        int[] textRange = getPageRange(page);
        int rangeStart = textRange[0];
        int rangeEnd = textRange[1];

        // At progress 0 no characters are visible, yet computePageCount still reports 1 because
        // (0-1)/6 truncates to 0. That page's range is [0,0], and this check skips it.
        if (rangeEnd == 0) {
            return;
        }

        float x = 15 * scale;
        float y = getLineY(page) - textBounds.top;
        // getRange maps code-point indexes to UTF-16 offsets, so the drawn span runs from the
        // start of the first visible code point to the end of the last one and never splits a
        // surrogate pair.
        canvas.drawText(text, utf16Text.getRange(rangeStart)[0], utf16Text.getRange(rangeEnd - 1)[1], x, y, strokePaint);
        canvas.drawText(text, utf16Text.getRange(rangeStart)[0], utf16Text.getRange(rangeEnd - 1)[1], x, y, fillPaint);
    }

    private int computeVisibleChars(float animatePercent) {
        float visibleMs = animatePercent * duration;
        if (visibleMs > 160 * charCount) {
            return charCount;
        }

        // Rounds up, so a character shows as soon as its slot starts. With 8 code points (duration
        // 1580) at progress 0.5, 790/160 = 4.94, which gives 5 characters.
        return (int) Math.ceil(visibleMs / 160f);
    }

    private int computePageCount() {
        // 6 characters per row; for example, 7 visible give 2 rows and 12 give 2.
        return (visibleChars - 1) / 6 + 1;
    }

    private int[] getPageRange(int page) {
        int pageStart = page * 6;
        int pageEnd;
        // Earlier rows are full, holding 6 characters each; the last row ends at visibleChars.
        // With 7 visible, the ranges are [0,6] and [6,7].
        if (page < pageCount - 1) {
            pageEnd = (page + 1) * 6;
        } else {
            pageEnd = visibleChars;
        }

        return new int[]{pageStart, pageEnd};
    }
}
