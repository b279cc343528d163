/*
 * Splits the text into code points, lays them out in rows of up to four on a 300 by 300 design
 * grid scaled to the canvas width, and animates by swapping black and white. Before 0.4 and after
 * 0.9 of the animation, the background is white with a black lower half; in between it is
 * inverted. Character colors swap at 0.5. prepare creates the Paint that draw uses, so it must be
 * called before the first draw.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 黑白爆炸效果
 */
public class BlackWhitePop implements IAnimateText {

    /**
     * Holds one entry per code point, so surrogate pairs are never split across draw calls.
     */
    private final List<String> characters = new ArrayList<>();
    private final int charCount;
    private int rowCount;
    private Paint paint;
    private int startY;

    public BlackWhitePop(Context context, String text) {
        UTF16SupportString supportString = new UTF16SupportString(text);

        for (int i = 0; i < supportString.getCodePointCount(); i++) {
            characters.add(supportString.getCodePointString(i));
        }

        charCount = characters.size();

        // Gives 1 to 4 characters one row, 5 to 8 two rows, 9 to 12 three rows, and 13 or more
        // four rows. The draw loop still places character i in row i / 4.
        if (charCount < 5) {
            rowCount = 1;
        } else if (charCount < 9) {
            rowCount = 2;
        } else if (charCount < 13) {
            rowCount = 3;
        } else {
            rowCount = 4;
        }

        // Odd row counts are rounded up to even before centering. For example, one row gives t = 2
        // and startY = (300 - 94) / 2 = 103; three rows give t = 4 and startY = (300 - 188) / 2 =
        // 56.
        int t = (rowCount % 2 == 1 ? rowCount + 1 : rowCount);

        startY = (300 - (t * 37 + t * 10)) / 2;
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
            canvas.drawColor(Color.WHITE);

            paint.setColor(Color.BLACK);

            canvas.drawRect(0, 300 * fScale / 2, 300 * fScale, 300 * fScale, paint);
        } else {
            canvas.drawColor(Color.BLACK);

            paint.setColor(Color.WHITE);

            canvas.drawRect(0, 300 * fScale / 2, 300 * fScale, 300 * fScale, paint);
        }

        int x = 0;

        int y = 0;

        for (int i = 0; i < charCount; i++) {
            // With fewer than three rows, the first four characters start black and the rest
            // white; with three or more rows the split is at eight characters. Both groups swap
            // colors at 0.5.
            if (rowCount < 3) {
                if (interpolatedTime < 0.5) {
                    if (i < 4) {
                        paint.setColor(Color.BLACK);
                    } else {
                        paint.setColor(Color.WHITE);
                    }

                } else {
                    if (i < 4) {
                        paint.setColor(Color.WHITE);
                    } else {
                        paint.setColor(Color.BLACK);
                    }
                }


            } else {
                if (interpolatedTime < 0.5) {
                    if (i < 8) {
                        paint.setColor(Color.BLACK);
                    } else {
                        paint.setColor(Color.WHITE);
                    }

                } else {
                    if (i < 8) {
                        paint.setColor(Color.WHITE);
                    } else {
                        paint.setColor(Color.BLACK);
                    }
                }
            }

            // Each group of four starts a new row. x centers a full row of up to four 37-unit
            // cells; for example, three characters give (300 - 111) / 2 = 94 units before scaling.
            // Subtracting ascent, which is negative, turns the row top into a baseline.
            if (i % 4 == 0) {
                x = (int) ((300 - Math.min(4, charCount) * 37) * fScale / 2);
                y = (int) ((startY + i / 4 * (37 + 10)) * fScale - paint.ascent());
            }

            canvas.drawText(characters.get(i), x, y, paint);

            // Advances by the measured glyph width, so narrow glyphs pack closer than the 37-unit
            // cell used for centering.
            x += paint.measureText(characters.get(i));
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
