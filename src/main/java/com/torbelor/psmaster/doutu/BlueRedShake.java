/*
 * Splits the text into code points and draws it on a 300 by 300 design grid scaled to the canvas
 * width. Before 0.4 and after 0.9 of the animation it uses a red background with blue text; in
 * between it uses blue with red. The colors come from resources. Four or fewer characters are
 * drawn as one centered string; longer text is laid out in rows of four. prepare creates the
 * Paint, so it must run before draw.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.torbelor.psmaster.R;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class BlueRedShake implements IAnimateText {

    private final String text;
    private final List<String> characters;
    private final int charCount;
    private int rowCount;
    private boolean singleLine;
    private Paint paint;
    private int startY;

    private int redColor;
    private int blueColor;

    public BlueRedShake(Context context, String text) {
        this.text = text;

        characters = new ArrayList<>();

        UTF16SupportString supportString = new UTF16SupportString(text);

        for (int i = 0; i < supportString.getCodePointCount(); i++) {
            characters.add(supportString.getCodePointString(i));
        }

        charCount = characters.size();

        singleLine = charCount < 5;

        if (charCount < 5) {
            rowCount = 1;
        } else if (charCount < 9) {
            rowCount = 2;
        } else if (charCount < 13) {
            rowCount = 3;
        } else {
            rowCount = 4;
        }

        // Centers the actual block height, which is rows times 37 plus a 10-unit gap between rows.
        // For example, three rows give (300 - 131) / 2 = 84.
        startY = (300 - (rowCount * 37 + (rowCount - 1) * 10)) / 2;

        // Both colors are resolved once in the constructor, so draw only swaps which one fills the
        // background and which one paints the text.
        redColor = context.getResources().getColor(R.color.shake_red);
        blueColor = context.getResources().getColor(R.color.shake_blue);
    }

    /**
     * Draw the animate text view for the supplied frame of the animation.
     *
     * @param canvas          The canvas to draw on, scaled from a 300 x 300 layout by the canvas width.
     * @param interpolatedTime The current progress of the animation.
     */
    @Override
    public void draw(Canvas canvas, float interpolatedTime) {

        float fScale = canvas.getWidth() / 300f;

        paint.setTextSize(37 * fScale);

        if (interpolatedTime < 0.4 || interpolatedTime > 0.9) {
            canvas.drawColor(redColor);

            paint.setColor(blueColor);
        } else {
            canvas.drawColor(blueColor);

            paint.setColor(redColor);
        }

        if (singleLine) {
            // Centers the measured width of the whole string at the current text size.
            int x = (int) (300 * fScale - paint.measureText(text)) / 2;

            // The line top sits at 131.5 units instead of 150; subtracting the negative ascent
            // moves it down to the baseline.
            int y = (int) (263 * fScale / 2 - paint.ascent());

            canvas.drawText(text, x, y, paint);
        } else {
            int x = 0;
            int y = 0;

            for (int i = 0; i < charCount; i++) {
                if (i % 4 == 0) {
                    // All rows share the start x of a four-glyph reference row, so rows line up on
                    // the left even when the last row is short.
                    x = (int) (300 * fScale - paint.measureText("正正正正")) / 2;
                    y = (int) ((startY + i / 4 * (37 + 10)) * fScale - paint.ascent());
                }

                canvas.drawText(characters.get(i), x, y, paint);

                x += paint.measureText(characters.get(i));
            }
        }
    }

    @Override
    public Observable<AnimateTextInfo> prepare() {
        paint = new Paint();
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setAntiAlias(true);

        return Observable.just(new AnimateTextInfo(100, System.currentTimeMillis(), 300, 300, 25));
    }
}
