/*
 * Lets the caller erase soft-edged strokes out of a bitmap and shows the result. setBitmap
 * supplies the bitmap and a canvas over it. lineTo extends the current stroke and draws it
 * straight into that bitmap with a blurred DST_OUT paint, and onDraw copies the bitmap to the
 * screen.
 */
package com.torbelor.psmaster.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.torbelor.model.util.BitmapUtil;
import com.torbelor.model.util.SizeUtil;

import java.io.File;

public class EraseView extends View {
    private Path path = new Path();
    private Paint paint = new Paint();
    private Canvas canvas;
    private Bitmap bitmap;

    private boolean firstPoint = true;
    private final int baseStrokeWidth;
    private int strokeWidth;

    public EraseView(Context context) {
        this(context, null);
    }

    public EraseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setMaskFilter(new BlurMaskFilter(10, BlurMaskFilter.Blur.NORMAL));

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);

        baseStrokeWidth = SizeUtil.dpToPx(25, context);
        strokeWidth = baseStrokeWidth;
        paint.setStrokeWidth(baseStrokeWidth);
        // DST_OUT makes painted pixels remove alpha from the bitmap instead of adding color, so
        // each stroke erases.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    private void moveTo(float x, float y) {
        path.reset();
        path.moveTo(x, y);
    }

    public void startNewStroke() {
        firstPoint = true;
    }

    /**
     * Needs setBitmap first, since it draws through canvas; each call redraws the whole stroke so
     * far, not just the newest segment.
     */
    public void lineTo(float x, float y) {
        // The first point after startNewStroke resets the path, so separate strokes are not joined
        // by a connecting line.
        if (firstPoint) {
            moveTo(x, y);
            firstPoint = false;
        }
        path.lineTo(x, y);

        canvas.drawPath(path, paint);
    }

    public void release() {
        bitmap = null;
        canvas = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // After release the view is cleared to transparent.
        if (bitmap == null) {
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        } else {
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // Canvas requires a mutable bitmap, and the erasing changes this same bitmap object that
        // the caller passed in.
        this.canvas = new Canvas(this.bitmap);
        invalidate();
    }

    public void setStrokeWidth(float scale) {
        // Divides the base width by the scale and truncates to int; for example, a base of 50px at
        // scale 2 gives 25px.
        strokeWidth = (int) (baseStrokeWidth / scale);
        paint.setStrokeWidth(strokeWidth);
    }

    /**
     * Writes the current bitmap, including the erased pixels, to the given file as a PNG.
     */
    public void saveBitmap(File savePath) {
        BitmapUtil.saveAsPng(bitmap, savePath.getAbsolutePath());
    }
}
