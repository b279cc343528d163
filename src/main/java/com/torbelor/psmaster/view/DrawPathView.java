/*
 * Canvas view with two touch modes over a path supplied by setPath. In drawing mode it forwards
 * press, move and release points to FaceCaptureContract.IDrawPathCallback and leaves changes to
 * the path to the caller. In preview mode it lets the user drag the path around instead. Each
 * frame is composed in an offscreen bitmap sized in onMeasure (backdrop fill, then path), and that
 * bitmap is then copied to the screen.
 */
package com.torbelor.psmaster.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.torbelor.model.template.FaceCaptureContract;

public class DrawPathView extends View {
    private FaceCaptureContract.IDrawPathCallback callback;
    @Nullable
    private Canvas canvas;
    @Nullable
    private Bitmap bitmap;
    /**
     * This is the same object passed to setPath; this view draws it, translates it in preview and
     * resets it on cancel.
     */
    private Path path;
    private Paint paint;

    private boolean preview = false;

    /**
     * 预览模式下，当前已经选中的区域的偏移量。
     */
    private PointF offset = new PointF(0, 0);

    /**
     * 预览模式下，拖动的偏移量。
     */
    private PointF dragOffset = new PointF(0, 0);

    /**
     * 预览模式下，记录鼠标或手指按下的点
     */
    private PointF downPoint;

    public DrawPathView(Context context) {
        super(context);
    }

    public DrawPathView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawPathView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void notifyMove(PointF pointF) {
        if (callback != null) {
            callback.onDrawMove(pointF);
        }
    }

    private void notifyRelease(PointF pointF) {
        if (callback != null) {
            callback.onDrawEnd(pointF);
        }
    }

    private void notifyPress(PointF pointF) {
        if (callback != null) {
            callback.onDrawStart(pointF);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // SRC replaces every pixel of the offscreen bitmap, so the previous frame's path is wiped:
        // dark grey in preview, translucent black while drawing.
        if (preview) {
            if (this.canvas != null) {
                this.canvas.drawColor(Color.rgb(54, 54, 54), PorterDuff.Mode.SRC);
            }
        } else {
            if (this.canvas != null) {
                this.canvas.drawColor(0x4C000000, PorterDuff.Mode.SRC);
            }
        }

        if (path != null && this.canvas != null) {
            // Save and restore limit the translation to this one path draw, so it does not build
            // up from frame to frame.
            this.canvas.save();
            // The drawn offset is the committed offset plus the live drag; for example, offset
            // (10,0) with a drag of (30,20) draws the path shifted by (40,20).
            if (preview) {
                this.canvas.translate(offset.x + dragOffset.x, offset.y + dragOffset.y);
            }
            this.canvas.drawPath(path, paint);
            this.canvas.restore();
        }

        // Until a measure pass with a positive size there is no bitmap, so nothing is shown.
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        if (width > 0 && height > 0) {
            // Every measure pass with a positive size makes a new bitmap and drops whatever the
            // old one held; onDraw repaints it fully each frame, so nothing is carried over.
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (preview) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downPoint = new PointF(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The drag is measured from the down point rather than from the last move, so
                    // it is replaced, not added up; it relies on the preceding ACTION_DOWN having
                    // set downPoint.
                    dragOffset.set(event.getX() - downPoint.x, event.getY() - downPoint.y);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // Release folds the drag into the committed offset, so the next drag starts
                    // from where this one left the path.
                    offset.set(offset.x + dragOffset.x, offset.y + dragOffset.y);
                    dragOffset.set(0, 0);
                    break;
            }
            // The event is consumed in preview mode so the rest of the gesture arrives.
            invalidate();
            return true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float downX = event.getX();
                float downY = event.getY();
                notifyPress(new PointF(downX, downY));

                // 按下时额外触发一次偏移一个像素的移动事件
                notifyMove(new PointF(downX + 1, downY + 1));
                break;
            case MotionEvent.ACTION_MOVE:
                notifyMove(new PointF(event.getX(), event.getY()));
                break;
            // Drawing mode reports no end on cancel; instead it resets the path passed to setPath,
            // which must have been set by then.
            case MotionEvent.ACTION_UP:
                notifyRelease(new PointF(event.getX(), event.getY()));
                break;
            case MotionEvent.ACTION_CANCEL:
                path.reset();
                break;
            default:
                break;
        }

        // Logs each touch event in drawing mode with its coordinates.
        Log.d("DrawPathView", "x: " + event.getX() + ", y: " + event.getY());

        invalidate();

        return true;
    }

    public void setDrawPathCallback(FaceCaptureContract.IDrawPathCallback callback) {
        this.callback = callback;
    }

    /**
     * Switching mode keeps offset, so a later preview shows the path where it was last dropped.
     */
    public void setPreview(boolean preview) {
        this.preview = preview;
        invalidate();
    }

    /**
     * The paint is set together with the path because onDraw draws them as a pair.
     */
    public void setPath(Path path, Paint paint) {
        this.path = path;
        this.paint = paint;
        invalidate();
    }
}
