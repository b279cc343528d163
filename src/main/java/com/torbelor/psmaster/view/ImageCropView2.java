/*
 * Avatar cropping view: the bitmap is fitted into the view, scaled by a user factor and shifted by
 * a drag offset, with a centered square crop frame drawn over it and the outside darkened. Pinch
 * and one-finger drag only change scale or the offset and then call updateMatrix, which recomputes
 * the frame, clamps the offset and rebuilds the drawing matrix. getCroppedBitmap inverts that
 * matrix to map the frame back to bitmap pixels.
 */
package com.torbelor.psmaster.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * 裁剪头像：中间是正方形的裁剪框，图片可以拖动和缩放，框外变暗。
 * 图片初始按View大小完整显示，缩放比例不小于setMinScale设置的值。
 */
public class ImageCropView2 extends View {
    /**
     * 裁剪框边长，和CropAvatarActivity中要求图片至少覆盖的大小一致
     */
    private static final int CROP_SIZE_DP = 254;

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector scaleDetector;
    private final Matrix matrix = new Matrix();
    private final RectF cropRect = new RectF();
    private Bitmap bitmap;
    /**
     * fitScale shows the whole bitmap in the view, scale is the user's factor on top, and the
     * drawn scale is their product.
     */
    private float fitScale = 1f;
    private float scale = 1f;
    private float minScale = 1f;
    private float translateX;
    private float translateY;
    private float lastX;
    private float lastY;

    public ImageCropView2(Context context) {
        this(context, null);
    }

    public ImageCropView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Alpha 0x99 is about 60% opacity black over the area outside the frame.
        dimPaint.setColor(0x99000000);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        // Border is 2 dp wide.
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamped below by minScale only; there is no upper limit.
                scale = Math.max(minScale, scale * detector.getScaleFactor());
                updateMatrix();
                return true;
            }
        });
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // A new bitmap starts fully fitted, or at minScale if that is larger, and centered.
        scale = Math.max(1f, minScale);
        translateX = 0;
        translateY = 0;
        updateMatrix();
    }

    /**
     * 相对于图片完整显示时的最小缩放比例
     */
    public void setMinScale(float minScale) {
        this.minScale = minScale;
        // Raising the minimum also raises the current scale up to it.
        if (scale < minScale) {
            scale = minScale;
        }
        updateMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    private void updateMatrix() {
        // Frame side is 254 dp unless the view is smaller: at density 3 that is 762 px, so a 720
        // px wide view gets a 720 px frame.
        float size = Math.min(CROP_SIZE_DP * getResources().getDisplayMetrics().density,
                Math.min(getWidth(), getHeight()));
        cropRect.set((getWidth() - size) / 2, (getHeight() - size) / 2,
                (getWidth() + size) / 2, (getHeight() + size) / 2);
        // The frame is set even without a bitmap or size so onDraw can dim around it; the matrix
        // waits until both exist.
        if (bitmap == null || getWidth() == 0) {
            invalidate();
            return;
        }
        // Example: a 1080×1920 view and a 2000×1000 bitmap give min(0.54, 1.92) = 0.54.
        fitScale = Math.min(getWidth() * 1f / bitmap.getWidth(), getHeight() * 1f / bitmap.getHeight());
        float s = fitScale * scale;
        float w = bitmap.getWidth() * s;
        float h = bitmap.getHeight() * s;

        // 图片盖住裁剪框时不能拖出框外
        float maxX = Math.max(0, (w - cropRect.width()) / 2);
        float maxY = Math.max(0, (h - cropRect.height()) / 2);
        translateX = Math.max(-maxX, Math.min(maxX, translateX));
        translateY = Math.max(-maxY, Math.min(maxY, translateY));

        matrix.setScale(s, s);
        // Centers the scaled image in the view, then applies the clamped offset.
        matrix.postTranslate((getWidth() - w) / 2 + translateX, (getHeight() - h) / 2 + translateY);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Fed every event first so isInProgress is current for the move check below.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Drags only with one finger and no pinch; lastX and lastY update either way, so
                // moving from pinch to drag does not jump.
                if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    translateX += event.getX() - lastX;
                    translateY += event.getY() - lastY;
                    updateMatrix();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // 抬起一根手指后从剩下的手指继续拖动
                int index = event.getActionIndex() == 0 ? 1 : 0;
                // With two pointers the index picks the one that stays down.
                lastX = event.getX(index);
                lastY = event.getY(index);
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        }
        Path outside = new Path();
        // Even-odd fill leaves the area inside both rects unfilled, so only the region outside the
        // frame is dimmed.
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        outside.addRect(cropRect, Path.Direction.CW);
        canvas.drawPath(outside, dimPaint);
        canvas.drawRect(cropRect, borderPaint);
    }

    /**
     * 裁剪框内的图片，按原图的分辨率
     */
    public Bitmap getCroppedBitmap() {
        Matrix inverse = new Matrix();
        // The inverse maps view coordinates to bitmap pixels, e.g. at a drawn scale of 0.54 a 720
        // px frame covers about 1333 bitmap pixels.
        matrix.invert(inverse);
        RectF rect = new RectF(cropRect);
        inverse.mapRect(rect);
        // Clamped to the bitmap bounds, with width and height at least 1 so createBitmap gets a
        // nonempty area; a bitmap must have been set.
        int left = Math.max(0, Math.round(rect.left));
        int top = Math.max(0, Math.round(rect.top));
        int right = Math.min(bitmap.getWidth(), Math.round(rect.right));
        int bottom = Math.min(bitmap.getHeight(), Math.round(rect.bottom));
        return Bitmap.createBitmap(bitmap, left, top, Math.max(1, right - left), Math.max(1, bottom - top));
    }
}
