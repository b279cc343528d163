/*
 * Uses the same row layout and timing as the black and white pop effect, but with red and blue
 * taken from color resources. Before 0.4 and after 0.9 of the animation, the background is red
 * with a blue lower half; in between the two colors swap. The text is always drawn in white.
 * prepare creates the Paint and must run before draw.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.torbelor.psmaster.R;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 红蓝爆炸效果
 */
public class BlueRedPop implements IAnimateText {

    private final List<String> characters = new ArrayList<>();
    private final int charCount;
    private int rowCount;
    private Paint paint;
    private int startY;

    private int redColor;
    private int blueColor;

    public BlueRedPop(Context context, String text) {
        UTF16SupportString supportString = new UTF16SupportString(text);

        for (int i = 0; i < supportString.getCodePointCount(); i++) {
            characters.add(supportString.getCodePointString(i));
        }

        charCount = characters.size();

        if (charCount < 5) {
            rowCount = 1;
        } else if (charCount < 9) {
            rowCount = 2;
        } else if (charCount < 13) {
            rowCount = 3;
        } else {
            rowCount = 4;
        }

        // Odd row counts are rounded up to even. For example, two rows give startY = (300 - 94) /
        // 2 = 103.
        int t = (rowCount % 2 == 1 ? rowCount + 1 : rowCount);

        startY = (300 - (t * 37 + t * 10)) / 2;

        // The colors are resolved once from resources here rather than on every frame.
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

            canvas.drawRect(0, 300 * fScale / 2, 300 * fScale, 300 * fScale, paint);
        } else {
            canvas.drawColor(blueColor);

            paint.setColor(redColor);

            canvas.drawRect(0, 300 * fScale / 2, 300 * fScale, 300 * fScale, paint);
        }

        // The paint is shared with the half-canvas rectangle, so the text color has to be reset
        // after it is drawn.
        paint.setColor(Color.WHITE);

        int x = 0;

        int y = 0;

        for (int i = 0; i < charCount; i++) {
            if (i % 4 == 0) {
                // x centers up to four 37-unit cells and is recomputed at the start of each group
                // of four. For example, two characters give (300 - 74) / 2 = 113 units.
                x = (int) ((300 - Math.min(4, charCount) * 37) * fScale / 2);
                y = (int) ((startY + i / 4 * (37 + 10)) * fScale - paint.ascent());
            }

            canvas.drawText(characters.get(i), x, y, paint);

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
