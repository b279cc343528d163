/*
 * Draws the text in one or two rows whose outer characters swing in and out over a 400 ms cycle,
 * with fire bitmaps switching sides at half progress. The constructor pads the text to a supported
 * character count, and prepare() builds the paints, positions and bitmaps and starts an
 * asynchronous font load. draw() takes per-character positions in 300-unit reference coordinates
 * and offsets the row ends by progress. prepare() must run before draw().
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.torbelor.psmaster.R;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AnimateTextHit implements IAnimateText {

    private TextPaint fillPaint;
    private TextPaint strokePaint;
    private final String text;
    private final boolean isShort;
    private UTF16SupportString utf16Text;
    /**
     * Holds the font subscription started in prepare().
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private final Context context;
    /**
     * Font load errors are dropped, so the default typeface stays in use.
     */
    Action1<Throwable> errorAction = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
        }
    };
    Action1<Font> fontAction = new Action1<Font>() {
        @Override
        public void call(Font font) {
            // The typeface is applied only once the font is DOWNLOADED, to both paints so stroke
            // and fill match; positions measured in prepare() keep the default typeface's widths.
            if (font.getStatus() == Font.Status.DOWNLOADED) {
                Typeface typeface = Typeface.createFromFile(font.getFontFile());
                fillPaint.setTypeface(typeface);
                strokePaint.setTypeface(typeface);
            }
        }
    };

    public AnimateTextHit(Context context, String text) {
        this.context = context;
        this.chars = new ArrayList<>();
        utf16Text = new UTF16SupportString(text);

        for (int i = 0; i < utf16Text.getCodePointCount(); i++) {
            chars.add(utf16Text.getCodePointString(i));
        }
        charCount = chars.size();

        // Pad with the last character until the count fits one of the supported layouts
        while (charCount < 3 || (charCount > 8 && charCount < 11)) {
            chars.add(chars.get(chars.size() - 1));
            charCount = chars.size();
        }

        StringBuilder textBuilder = new StringBuilder();
        for (int i = 0; i < charCount; i++) {
            textBuilder.append(chars.get(i));
        }
        this.text = textBuilder.toString();
        // Up to 8 characters fit one row; longer text puts characters 0–7 in the top row and the
        // rest below.
        isShort = charCount < 9;
    }

    @Override
    public Observable<AnimateTextInfo> prepare() {
        fillPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
        fillPaint.setColor(Color.BLACK);
        fillPaint.setTextSize(30f);
        strokePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setTextSize(30f);
        strokePaint.setStrokeWidth(2f);
        strokePaint.setStyle(Paint.Style.STROKE);
        positions = createPositions();

        fireUp = BitmapFactory.decodeResource(context.getResources(), R.drawable.hit_fire_up);
        fireDown = BitmapFactory.decodeResource(context.getResources(), R.drawable.hit_fire_down);

        IFontRepository fontRepository = FontRepositoryFactory.getInstance(context);
        // Font 11 is fetched on the IO scheduler and delivered on the main thread, where drawing
        // also reads the paints.
        subscriptions.add(fontRepository.getFont(11L).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(fontAction, errorAction));
        return Observable.just(new AnimateTextInfo(400L, System.currentTimeMillis(), 300, 150));
    }

    private float[][] positions;
    private int charCount;

    private float[][] createPositions() {
        float[][] positions = new float[charCount][2];

        // Each row is centred in 300 units: the top row measures code points 0–7, or the whole
        // text when short, and the bottom row from code point 8 to the end.
        float leftOffsetX = (300f - (charCount > 8 ? fillPaint.measureText(text, utf16Text.getRange(0)[0], utf16Text.getRange(7)[1]) : fillPaint.measureText(text))) / 2f;
        float rightOffsetX = (300f - (charCount > 8 ? fillPaint.measureText(text, utf16Text.getRange(8)[0], text.length()) : 0f)) / 2f;
        for (int i = 0; i < charCount; i++) {
            // positions[i] holds x and baseline-top y in reference units.
            positions[i][1] = getOffsetY(i);
            if (i < 8) {
                positions[i][0] = leftOffsetX;
                leftOffsetX += fillPaint.measureText(chars.get(i));
            } else {
                positions[i][0] = rightOffsetX;
                rightOffsetX += fillPaint.measureText(chars.get(i));
            }
        }

        return positions;
    }

    private int getOffsetY(int i) {
        if (isShort) {
            return 58;
        }

        // A short text uses one row at y = 58; a long one uses 34 for the top row and 85 for the
        // bottom.
        return i < 8 ? 34 : 85;
    }

    private final List<String> chars;
    private Bitmap fireUp;
    private Bitmap fireDown;

    @Override
    public void draw(Canvas canvas, float progress) {
        float scale = canvas.getWidth() / 300f;
        fillPaint.setTextSize(30 * scale);
        strokePaint.setTextSize(30 * scale);

        // p2 rises from 0 to 1 over the first half and falls back; progress 0.25 gives 0.5.
        float p2 = progress < 0.5f ? progress / 0.5f : (1 - progress) / 0.5f;
        float pagePadding = 25f;
        // topLine pushes each row's first character left while bottomLine pushes its last
        // character right, alternating: at progress 0.5 they are 25 and 0.
        float topLine = pagePadding * p2;
        float bottomLine = pagePadding - topLine;

        Paint.FontMetrics fontMetrics = fillPaint.getFontMetrics();
        for (int i = 0; i < charCount; i++) {
            // Row ends are characters 0 and 7 in the top row and 8 and charCount-1 in the bottom;
            // for short text 8 never occurs.
            float offsetX = i == 0 || i == 8 ? (positions[i][0] - topLine) : (i == 7 || i == charCount - 1 ? positions[i][0] + bottomLine : positions[i][0]);
            // ascent comes from the already scaled paint, so it is subtracted after scaling.
            canvas.drawText(chars.get(i), offsetX * scale, positions[i][1] * scale - fontMetrics.ascent, strokePaint);
            canvas.drawText(chars.get(i), offsetX * scale, positions[i][1] * scale - fontMetrics.ascent, fillPaint);
        }

        drawFire(canvas, progress, scale);
    }

    private void drawFire(Canvas canvas, float progress, float scale) {
        Matrix matrix = new Matrix();
        float fireScale = 0.25f * scale;
        // In the first half the fire is mirrored by a negative x scale and anchored at character 1
        // of each row; in the second half it sits unmirrored just right of each row's last
        // character.
        if (progress < 0.5) {
            float offsetX = positions[1][0] * scale;
            // getHeight()/10 is integer division; fireDown goes 30 reference units below fireUp.
            float offsetY = (positions[1][1] - fireUp.getHeight() / 10) * scale;
            matrix.setScale(-fireScale, fireScale);
            matrix.postTranslate(offsetX, offsetY);
            canvas.drawBitmap(fireUp, matrix, fillPaint);
            matrix.setScale(-fireScale, fireScale);
            matrix.postTranslate(offsetX, offsetY + 30f * scale);
            canvas.drawBitmap(fireDown, matrix, fillPaint);

            if (!isShort) {
                // Index 9 exists here because long text is padded to at least 11 characters.
                offsetX = positions[9][0] * scale;
                offsetY = (positions[9][1] - fireUp.getHeight() / 10) * scale;
                matrix.setScale(-fireScale, fireScale);
                matrix.postTranslate(offsetX, offsetY);
                canvas.drawBitmap(fireUp, matrix, fillPaint);
                matrix.setScale(-fireScale, fireScale);
                matrix.postTranslate(offsetX, offsetY + 30f * scale);
                canvas.drawBitmap(fireDown, matrix, fillPaint);
            }
        } else {
            float offsetX = (positions[charCount - 1][0] + 2f) * scale;
            float offsetY = (positions[charCount - 1][1] - fireUp.getHeight() / 10) * scale;
            matrix.setScale(fireScale, fireScale);
            matrix.postTranslate(offsetX, offsetY);
            canvas.drawBitmap(fireUp, matrix, fillPaint);
            matrix.setScale(fireScale, fireScale);
            matrix.postTranslate(offsetX, offsetY + 30f * scale);
            canvas.drawBitmap(fireDown, matrix, fillPaint);

            if (!isShort) {
                offsetX = (positions[7][0] + 2f) * scale;
                offsetY = (positions[7][1] - fireUp.getHeight() / 10) * scale;
                matrix.setScale(fireScale, fireScale);
                matrix.postTranslate(offsetX, offsetY);
                canvas.drawBitmap(fireUp, matrix, fillPaint);
                matrix.setScale(fireScale, fireScale);
                matrix.postTranslate(offsetX, offsetY + 30f * scale);
                canvas.drawBitmap(fireDown, matrix, fillPaint);
            }
        }
    }
}
