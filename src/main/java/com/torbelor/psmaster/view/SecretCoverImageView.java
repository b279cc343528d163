/*
 * Shows the ImageView's own image only where paths have been painted into a mask bitmap the size
 * of the view, and hides it everywhere else. drawPath makes mask pixels opaque and erasePath
 * clears them. onDraw renders the image into a layer and applies the mask with DST_IN, so the
 * image keeps only the mask's alpha. Nothing is drawn until the mask exists after the first
 * non-zero size.
 */
package com.torbelor.psmaster.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 打码的图层：图片（打码后的图）只在画过的路径上显示，橡皮擦擦过的地方不显示
 */
public class SecretCoverImageView extends AppCompatImageView {
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint maskPaint = new Paint();
    private Bitmap mask;
    private Canvas maskCanvas;

    public SecretCoverImageView(Context context) {
        this(context, null);
    }

    public SecretCoverImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
        pathPaint.setColor(Color.BLACK);
        // DST_IN scales the pixels already drawn by the alpha of the mask drawn over them.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            Bitmap old = mask;
            // On a resize the old mask is copied to the top-left of the new one, so painted areas
            // survive; shrinking crops them.
            mask = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            maskCanvas = new Canvas(mask);
            if (old != null) {
                maskCanvas.drawBitmap(old, 0, 0, null);
            }
        }
    }

    /**
     * 在路径上显示图片
     */
    public void drawPath(Path path, int width) {
        // A null xfermode paints opaque black into the mask, which makes the image visible along
        // the path.
        strokePath(path, width, null);
    }

    /**
     * 在路径上隐藏图片
     */
    public void erasePath(Path path, int width) {
        // CLEAR sets the mask pixels along the path to transparent, which hides the image there.
        strokePath(path, width, new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    private void strokePath(Path path, int width, PorterDuffXfermode mode) {
        // Before the first non-zero size there is no mask, so the path is dropped.
        if (maskCanvas == null) {
            return;
        }
        pathPaint.setStrokeWidth(width);
        pathPaint.setXfermode(mode);
        maskCanvas.drawPath(path, pathPaint);
        invalidate();
    }

    public void clearPaths() {
        if (maskCanvas != null) {
            maskCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        }
        invalidate();
    }

    public void redraw() {
        // Repaints with the mask unchanged, for example after the image content has changed.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Before the mask exists nothing is drawn, not even the image.
        if (mask == null) {
            return;
        }
        // The layer confines DST_IN to the image, so whatever lies beneath this view is not cut
        // away.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.onDraw(canvas);
        canvas.drawBitmap(mask, 0, 0, maskPaint);
        canvas.restoreToCount(layer);
    }
}
