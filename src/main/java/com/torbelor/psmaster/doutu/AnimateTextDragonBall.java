/*
 * Scrolls the text leftward while revealing one character at a time, with a ball bitmap blinking
 * at the right edge. The constructor splits the text into code points and derives the duration and
 * a frame window from the count. prepare() builds the paints, appearance times, bitmaps and total
 * scroll width, so it must run before draw(). draw() maps progress to a horizontal offset and
 * picks the outline or solid ball for the current frame.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.TextPaint;

import com.torbelor.psmaster.R;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class AnimateTextDragonBall implements IAnimateText {
    private final Context context;
    private final String text;
    private final List<String> chars;
    private final int charCount;
    private final long duration;
    private final float frameWindow;
    private TextPaint fillPaint;
    private TextPaint strokePaint;
    private float textWidth;
    private float[][] positions;

    public AnimateTextDragonBall(Context context, String text) {
        this.context = context;
        this.text = text;
        this.chars = new ArrayList<>();
        UTF16SupportString utf16Text = new UTF16SupportString(text);

        for (int i = 0; i < utf16Text.getCodePointCount(); i++) {
            chars.add(utf16Text.getCodePointString(i));
        }
        charCount = chars.size();

        // Example: 5 characters give 2440 ms, and frameWindow = 130/2440, about 0.053, which is
        // two frames per character.
        duration = charCount*260 + 1140;
        frameWindow = 130f / duration;
    }

    @Override
    public Observable<AnimateTextInfo> prepare() {
        fillPaint = new TextPaint();
        fillPaint.setTextSize(45f);
        fillPaint.setColor(Color.BLACK);
        fillPaint.setAntiAlias(true);
        strokePaint = new TextPaint();
        strokePaint.setTextSize(45f);
        strokePaint.setStrokeWidth(4f);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        positions = createPositions();
        ball = BitmapFactory.decodeResource(context.getResources(), R.drawable.dragon_ball);
        ballOutline = BitmapFactory.decodeResource(context.getResources(), R.drawable.dragon_ball_out);
        // Total scroll distance in reference units: the text width plus a margin and 6 units per
        // character.
        textWidth = fillPaint.measureText(text) + 110 + charCount*6;
        return Observable.just(new AnimateTextInfo(duration, System.currentTimeMillis(), 300, 200));
    }

    /**
     * baseline is static, so every instance shares it and it holds the value from the last
     * createPositions() call.
     */
    private static int baseline;

    private float[][] createPositions() {
        float[][] positions = new float[charCount][1];

        // ascent is negative, so the baseline lies below reference y = 106 by the text height at
        // size 45.
        baseline = (int)(106f - fillPaint.ascent());

        // Progress at which each character appears
        for (int i = 0; i < charCount; i++) {
            // Character i appears at progress 2i * frameWindow; with 5 characters, character 2
            // appears at about 0.213.
            positions[i][0] = i * frameWindow * 2f;
        }

        return positions;
    }

    private Bitmap ball;
    private Bitmap ballOutline;

    @Override
    public void draw(Canvas canvas, float progress) {
        float scale = canvas.getWidth() / 300f;
        fillPaint.setTextSize(45 * scale);
        strokePaint.setTextSize(45 * scale);

        // At progress 0 the line starts at x = 110; by progress 1 it has moved left by textWidth.
        float offsetX = (110f - textWidth * progress) * scale;
        for (int i = 0; i < charCount; i++) {
            if (progress > positions[i][0]) {
                canvas.drawText(chars.get(i), offsetX, baseline * scale, strokePaint);
                canvas.drawText(chars.get(i), offsetX, baseline * scale, fillPaint);
                // Only revealed characters advance offsetX, so each new character is placed right
                // after the previous one.
                offsetX += fillPaint.measureText(chars.get(i));
            }
        }

        int frameNo = (int)(progress / frameWindow);
        // The ball is scaled to the full canvas height and right-aligned with a 6-unit margin.
        float ballScale = (float)canvas.getHeight() / ball.getHeight();
        Matrix matrix = new Matrix();
        matrix.setScale(ballScale, ballScale);
        matrix.postTranslate(canvas.getWidth() - ballScale * ball.getWidth() - scale*6f, 0);
        // During the first 2*charCount frames the outline shows on even frames, a blink per
        // character; after that the solid ball stays.
        if (frameNo % 2 == 0 && frameNo < 2 * charCount) {
            canvas.drawBitmap(ballOutline, matrix, fillPaint);
        } else {
            canvas.drawBitmap(ball, matrix, fillPaint);
        }
    }
}
