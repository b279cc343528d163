/*
 * Draws stroked paths onto a transparent ARGB bitmap the size of the view and paints that bitmap
 * over whatever the ImageView itself draws. The bitmap is created on the first non-zero size and
 * recreated on each later size change, so paths drawn before layout are dropped.
 */
package com.torbelor.psmaster.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 画笔的图层：路径画在与View同样大小的透明图层上
 */
public class PenCoverImageView extends AppCompatImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap cover;
    private Canvas coverCanvas;

    public PenCoverImageView(Context context) {
        this(context, null);
    }

    public PenCoverImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Zero sizes are skipped. On a resize the old pixels are copied to the top-left of the new
        // bitmap: growing keeps them all, shrinking crops them.
        if (w > 0 && h > 0) {
            Bitmap old = cover;
            cover = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            coverCanvas = new Canvas(cover);
            if (old != null) {
                coverCanvas.drawBitmap(old, 0, 0, null);
            }
        }
    }

    /**
     * 画一条路径，同一条路径可以重复画（移动中不断加长）
     */
    public void drawPath(Path path, int width, int color) {
        // There is no canvas before the first non-zero size, so the path is dropped.
        if (coverCanvas == null) {
            return;
        }
        paint.setStrokeWidth(width);
        paint.setColor(color);
        // Paths are in view coordinates, and the whole path is stroked again on each call, so a
        // growing path is passed in full each time.
        coverCanvas.drawPath(path, paint);
        invalidate();
    }

    /**
     * 清除所有路径
     */
    public void clear() {
        if (coverCanvas != null) {
            coverCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super draws first, so the path layer sits on top of the image.
        super.onDraw(canvas);
        if (cover != null) {
            canvas.drawBitmap(cover, 0, 0, null);
        }
    }
}
