/*
 * Shows the text in chunks of up to six characters, each chunk rising up the canvas and fading
 * out, with chunks starting one after another. The constructor splits the text into code points
 * and precomputes each segment's start progress and text. prepare() must run before draw() because
 * it creates the two paints that draw() uses. draw() receives progress as a fraction of the whole
 * duration and works out each segment's position and alpha from it.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class AnimateTextClicking implements IAnimateText {
    private TextPaint fillPaint;
    private TextPaint strokePaint;
    private final float segmentWindow;
    private final long duration;
    private final float segmentStep;
    private final int segmentCount;
    private final List<String> chars = new ArrayList<>();
    private final int charCount;
    private final float[] segmentStarts;
    private final String[] segmentTexts;

    public AnimateTextClicking(Context context, String text) {
        UTF16SupportString utf16Text = new UTF16SupportString(text);

        for (int i = 0; i < utf16Text.getCodePointCount(); i++) {
            chars.add(utf16Text.getCodePointString(i));
        }
        // charCount counts code points, so a surrogate pair counts as one character.
        charCount = chars.size();

        // 1–6 characters give 1 segment, 7–12 give 2, and each further 6 characters add one more.
        if (charCount < 7) {
            segmentCount = 1;
        } else if (charCount < 13) {
            segmentCount = 2;
        } else {
            segmentCount = (charCount + 5) / 6;
        }
        // Worked example: 14 characters give (14+5)/6 = 3 segments and a duration of 1200+1800 =
        // 3000 ms.
        duration = (long)(1200 + 600 * segmentCount);
        // Segment spacing of 600 ms and segment lifetime of 1600 ms become fractions of the total;
        // with 3000 ms, step 0.2 and window about 0.533.
        segmentStep = 600f / duration;
        segmentWindow = 1600f / duration;

        // Each segment shows up to 6 characters
        segmentStarts = new float[segmentCount];
        segmentTexts = new String[segmentCount];
        for (int i = 0; i < segmentCount; i++) {
            segmentStarts[i] = i * segmentStep;
            StringBuilder textBuilder = new StringBuilder();
            // Segment i takes characters 6i up to min(charCount, 6i+6); with 14 characters segment
            // 2 holds characters 12 and 13.
            for (int j = i * 6; j < Math.min(charCount, (i + 1) * 6); j++) {
                textBuilder.append(chars.get(j));
            }
            segmentTexts[i] = textBuilder.toString();
        }
    }

    @Override
    public Observable<AnimateTextInfo> prepare() {
        fillPaint = new TextPaint();
        fillPaint.setColor(Color.BLACK);
        fillPaint.setAntiAlias(true);
        strokePaint = new TextPaint();
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(4f);
        strokePaint.setAntiAlias(true);
        return Observable.just(new AnimateTextInfo(duration, System.currentTimeMillis(), 300, 200));
    }

    @Override
    public void draw(Canvas canvas, float progress) {
        // Layout is done in a 300-unit-wide reference space and scaled to the canvas width.
        float scale = canvas.getWidth() / 300f;

        fillPaint.setTextSize(40 * scale);
        strokePaint.setTextSize(40 * scale);

        for (int i = 0; i < segmentCount; i++) {
            // Segments are visible from just after their start until one window later, so
            // neighbouring segments overlap on screen.
            if (segmentStarts[i] < progress && progress - segmentStarts[i] < segmentWindow) {
                int offsetX = (int)((300 * scale - fillPaint.measureText(segmentTexts[i])) / 2);
                float segmentProgress = (progress - segmentStarts[i]) / segmentWindow;
                // The baseline climbs from 187 reference units at segmentProgress 0 to 57 at 1.
                int offsetY = (int)((187 - 130 * segmentProgress) * scale);
                // Fully opaque for the first 40% of the window, then fading linearly; at 0.7 alpha
                // is 255*0.3/0.6 = 127.
                int alpha = segmentProgress < 0.4f ? 255 : (int)(255 * (1 - segmentProgress) / 0.6f);
                fillPaint.setAlpha(alpha);
                strokePaint.setAlpha(alpha);
                // The white stroke is drawn before the black fill so the outline sits under the
                // letters; subtracting descent lifts the text so its bottom rests on offsetY.
                canvas.drawText(segmentTexts[i], offsetX, offsetY - fillPaint.descent(), strokePaint);
                canvas.drawText(segmentTexts[i], offsetX, offsetY - fillPaint.descent(), fillPaint);
            }
        }
    }
}
