/*
 * Draws text whose characters shrink to nothing and grow back, on a layout designed for a
 * 300-unit-wide canvas. The constructor splits the text into entries and picks a one-line,
 * two-line or longer layout. prepare creates the paints, computes per-character positions at text
 * size 40 and emits the animation info. draw then scales positions and text size to the canvas
 * width, so prepare must run before draw, since the paints and positions are null until then.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class AnimateTextAlphaOut implements IAnimateText {
    private TextPaint strokePaint;
    private TextPaint fillPaint;

    private final List<String> chars = new ArrayList<>();
    private final int charCount;
    private float positions[][];

    private final int layoutMode;

    public AnimateTextAlphaOut(Context context, String text) {
        UTF16SupportString u16String = new UTF16SupportString(text);

        for (int i = 0; i < u16String.getCodePointCount(); i++) {
            chars.add(u16String.getCodePointString(i));
        }
        charCount = chars.size();

        // Up to 6 characters use one line, 7 to 12 two lines, and 13 or more layout 3; every
        // layout puts 6 characters per line.
        if (charCount < 7) {
            layoutMode = 1;
        } else if (charCount < 13) {
            layoutMode = 2;
        } else {
            layoutMode = 3;
        }
    }

    @Override
    public void draw(Canvas canvas, float progress) {
        float alpha;
        float fp = progress;
        // The ratio maps the 300-unit design space onto the canvas; a 600-pixel-wide canvas gives
        // 2.
        float ratio = canvas.getWidth() / 300f;

        for (int i = 0; i < charCount; i++) {
            // Even and odd characters shrink to 0 and grow back on different schedules, both
            // reaching full size at 0.6818; at progress 0.5 an even character is at (0.5 - 0.2727)
            // / 0.4091, about 0.56, and an odd one at (0.5 - 0.3485) / 0.3333, about 0.45.
            if (fp > 0.6818f) {
                alpha = 1f;
            } else if (i % 2 == 0) {
                if (fp < 0.2727f) {
                    alpha = 1 - fp / 0.2727f;
                } else {
                    alpha = (fp - 0.2727f) / 0.4091f;
                }
            } else {
                if (fp < 0.3485f) {
                    alpha = 1 - fp / 0.3485f;
                } else {
                    alpha = (fp - 0.3485f) / 0.3333f;
                }
            }

            // The factor scales text size, not paint alpha; both paints change so the outline and
            // fill stay matched.
            fillPaint.setTextSize(alpha * 40f * ratio);
            strokePaint.setTextSize(alpha * 40f * ratio);

            // The white outline is drawn first so the black fill sits on top of it.
            canvas.drawText(
                    chars.get(i),
                    positions[i][0] * ratio,
                    positions[i][1] * ratio,
                    strokePaint
            );

            canvas.drawText(
                    chars.get(i),
                    positions[i][0] * ratio,
                    positions[i][1] * ratio,
                    fillPaint
            );
        }
    }

    @Override
    public Observable<AnimateTextInfo> prepare() {
        this.fillPaint = new TextPaint();
        this.fillPaint.setColor(0xFF000000);
        this.fillPaint.setTextSize(40);
        this.fillPaint.setTextAlign(Paint.Align.CENTER);
        this.fillPaint.setAntiAlias(true);

        strokePaint = new TextPaint();
        strokePaint.setColor(0xFFFFFFFF);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(4f);
        strokePaint.setTextSize(40);
        strokePaint.setTextAlign(Paint.Align.CENTER);
        strokePaint.setAntiAlias(true);

        // Positions are measured with fillPaint at size 40, so the paint must be configured before
        // this call.
        this.positions = computePositions();

        return Observable.just(
                new AnimateTextInfo(
                        2640L,
                        System.currentTimeMillis(),
                        300,
                        200
                )
        );
    }

    private float[][] computePositions() {
        float positions[][] = new float[charCount][2];

        float x = 0f;
        float y = 0f;

        for (int i = 0; i < charCount; i++) {
            // each line holds up to 6 characters, centered horizontally
            if (i % 6 == 0) {
                String s = "";
                for (int j = i; j < Math.min(charCount, i + 6); j++) {
                    s += chars.get(j);
                }

                // Each line is centred in the 300-unit width by measuring its up to 6 characters
                // together.
                x = (300 - fillPaint.measureText(s)) / 2f;

                switch (layoutMode) {
                    case 1:
                        y = 76f;
                        break;
                    case 2:
                        // In layout 2, characters 0 to 5 get y 51 and characters 6 to 11 get y
                        // 112.
                        y = 51f + 61f * (i / 6);
                        break;
                    case 3:
                        y = 21f + 57f * (i / 6);
                        break;
                }
            }

            // With centred text alignment, x is the middle of the character; subtracting the
            // negative ascent moves the baseline below the line top y.
            positions[i][0] = (fillPaint.measureText(chars.get(i)) / 2 + x);
            positions[i][1] = (y - fillPaint.ascent());

            x += fillPaint.measureText(chars.get(i));
        }

        return positions;
    }
}
