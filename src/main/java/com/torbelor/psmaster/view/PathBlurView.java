/*
 * Shows an original bitmap fitted and centred in the view, and shows a same-size blurred bitmap
 * only where strokes have painted an ALPHA_8 mask. Touch points are mapped through the inverse of
 * the fit matrix, so each Stroke keeps its path and width in bitmap pixels; blur strokes make the
 * mask opaque and eraser strokes clear it. Finished strokes go on an undo list; undo and redo move
 * them between that list and a redo list, and then the mask is rebuilt by replaying the kept
 * strokes in order. Touches and drawing do nothing until setBitmaps has been called.
 */
package com.torbelor.psmaster.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 涂抹模糊：原图居中完整显示，手指划过的地方显示模糊后的图，橡皮擦模式下恢复原图。
 * 路径保存在原图的坐标中，可以撤销和重做。
 */
public class PathBlurView extends View {
    public static final int MODE_BLUR = 0;
    public static final int MODE_ERASER = 1;
    private static final int STROKE_WIDTH_DP = 24;

    /**
     * 涂抹过程的回调，只需要覆盖用到的方法
     */
    public static class Callback {
        /**
         * Called on ACTION_DOWN, after the first dot of the new stroke is already in the mask.
         */
        public void onPathStart() {
        }

        /**
         * Called on ACTION_UP or ACTION_CANCEL once the stroke is on the undo list, before the
         * undo/redo state is reported.
         */
        public void onPathEnd() {
        }

        /**
         * 手指移动到的位置，View的坐标
         */
        public void onPointMoved(float x, float y) {
        }

        public void onProgressChanged(float progress) {
        }

        /**
         * Reported after setBitmaps, after each finished stroke, and after every undo or redo that
         * changes the lists; the flags mean that strokes and redoStrokes are non-empty.
         */
        public void onUndoRedoStateChanged(boolean undoable, boolean redoable) {
        }

        /**
         * 图片的显示位置重新计算了，getOriginMatrix的值已改变
         */
        public void onMatrixReset() {
        }

        public void onTranslate(float dX, float dY) {
        }

        /**
         * 手指按下
         */
        public void onTouched() {
        }

        public void onScale(float currentScale) {
        }
    }

    /**
     * A single finger gesture. Its width is in bitmap pixels and is fixed when the stroke starts,
     * so replaying it after an undo gives the same mask even if the view scale has changed since.
     */
    private static class Stroke {
        final Path path;
        final int mode;
        final float width;

        Stroke(Path path, int mode, float width) {
            this.path = path;
            this.mode = mode;
            this.width = width;
        }
    }

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * The mask is ALPHA_8, so drawing it with this black paint puts the mask's alpha into the
     * layer.
     */
    private final Paint maskPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * SRC_IN, set in the constructor, keeps the blurred pixels only where the layer already has
     * alpha from the mask.
     */
    private final Paint blurPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final PorterDuffXfermode clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    private final Matrix matrix = new Matrix();
    /**
     * Maps view coordinates back to bitmap coordinates for touch points. It is kept in step with
     * matrix by updateMatrix.
     */
    private final Matrix inverse = new Matrix();
    private final List<Stroke> strokes = new ArrayList<>();
    private final List<Stroke> redoStrokes = new ArrayList<>();

    private Bitmap origin;
    private Bitmap blurred;
    /**
     * Same size as origin. Alpha is 255 where the blur shows and 0 where the original shows.
     */
    private Bitmap mask;
    private Canvas maskCanvas;
    /**
     * The stroke being drawn. It is null outside a gesture, so MOVE events with no DOWN before
     * them are ignored.
     */
    private Stroke current;
    private int mode = MODE_BLUR;
    private boolean touchAble = true;
    private Callback callback = new Callback();

    public PathBlurView(Context context) {
        this(context, null);
    }

    public PathBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(Color.BLACK);
        blurPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setColor(Color.BLACK);
    }

    public void setCallback(Callback callback) {
        // A null callback is replaced with a no-op instance, so the callback fields never need a
        // null check.
        this.callback = callback == null ? new Callback() : callback;
    }

    /**
     * @param origin 原图
     * @param blurred 模糊后的图，和原图一样大
     */
    public void setBitmaps(Bitmap origin, Bitmap blurred) {
        this.origin = origin;
        this.blurred = blurred;
        // A blank mask is created for each new bitmap, and both stroke lists are cleared with it,
        // so earlier strokes cannot be replayed onto the new image.
        mask = Bitmap.createBitmap(origin.getWidth(), origin.getHeight(), Bitmap.Config.ALPHA_8);
        maskCanvas = new Canvas(mask);
        strokes.clear();
        redoStrokes.clear();
        // While the view still has no size, updateMatrix returns at once and onSizeChanged
        // computes the matrix later.
        updateMatrix();
        notifyUndoRedo();
    }

    /**
     * @param mode MODE_ERASER 或 MODE_BLUR
     */
    public void setMode(int mode) {
        // The mode is read only on ACTION_DOWN, so a change made during a stroke takes effect on
        // the next stroke.
        this.mode = mode;
    }

    public void setTouchAble(boolean touchAble) {
        this.touchAble = touchAble;
    }

    public Bitmap getOriginBitmap() {
        return origin;
    }

    /**
     * 原图到View坐标的变换
     */
    public Matrix getOriginMatrix() {
        return matrix;
    }

    /**
     * 图片在View中的范围
     */
    public Rect getBounds() {
        // With no bitmap the rect is 0 by 0, and the bounds become an empty rect at the matrix's
        // offset.
        RectF rect = new RectF(0, 0, origin == null ? 0 : origin.getWidth(), origin == null ? 0 : origin.getHeight());
        matrix.mapRect(rect);
        Rect bounds = new Rect();
        rect.round(bounds);
        return bounds;
    }

    public void undo() {
        if (!strokes.isEmpty()) {
            // The newest stroke moves to the redo list. The mask cannot be undone pixel by pixel,
            // so it is rebuilt from what remains.
            redoStrokes.add(strokes.remove(strokes.size() - 1));
            rebuildMask();
        }
    }

    public void redo() {
        if (!redoStrokes.isEmpty()) {
            // Redo takes the last undone stroke. With strokes A, B, C, two undos leave the redo
            // list as [C, B], and one redo restores A, B.
            strokes.add(redoStrokes.remove(redoStrokes.size() - 1));
            rebuildMask();
        }
    }

    /**
     * 把涂抹的模糊部分画到原图坐标的canvas上
     */
    public void drawBlur(Canvas canvas) {
        // The mask exists only after setBitmaps, so origin and blurred are set past this point.
        if (mask == null) {
            return;
        }
        // The canvas must already be in bitmap coordinates; onDraw concatenates the matrix before
        // calling this. The layer keeps SRC_IN from cutting into whatever lies below it.
        int layer = canvas.saveLayer(0, 0, origin.getWidth(), origin.getHeight(), null);
        canvas.drawBitmap(mask, 0, 0, maskPaint);
        // The blurred image is stretched into origin's rect. When the layer is restored, the
        // masked blur is blended over the original beneath it.
        canvas.drawBitmap(blurred, null, new Rect(0, 0, origin.getWidth(), origin.getHeight()), blurPaint);
        canvas.restoreToCount(layer);
    }

    /**
     * 原图加上涂抹的模糊部分，原图大小
     */
    public Bitmap getBluredBitmap() {
        // Copies the original as a mutable ARGB_8888 bitmap so the blur can be drawn onto it at
        // full resolution, without the view matrix.
        Bitmap result = origin.copy(Bitmap.Config.ARGB_8888, true);
        drawBlur(new Canvas(result));
        return result;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    private void updateMatrix() {
        if (origin == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // CENTER keeps the aspect ratio. A 2000x1000 bitmap in a 1000x1000 view gets scale 0.5 and
        // becomes 1000x500, shifted down by 250.
        matrix.setRectToRect(new RectF(0, 0, origin.getWidth(), origin.getHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        matrix.invert(inverse);
        invalidate();
        // Listeners are told because the object returned by getOriginMatrix now holds new values.
        callback.onMatrixReset();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false does not consume the DOWN, so the rest of that gesture is not delivered
        // here.
        if (!touchAble || !isEnabled() || origin == null) {
            return false;
        }
        float[] point = {event.getX(), event.getY()};
        inverse.mapPoints(point);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 24dp converted to screen pixels and divided by the bitmap-to-view scale. At
                // density 3 and view scale 0.5, that is 72 / 0.5 = 144 bitmap pixels, which shows
                // as 24dp on screen.
                float width = STROKE_WIDTH_DP * getResources().getDisplayMetrics().density
                        / matrix.mapRadius(1f);
                current = new Stroke(new Path(), mode, width);
                current.path.moveTo(point[0], point[1]);
                // 只点一下也画一个点
                current.path.lineTo(point[0] + 0.1f, point[1]);
                drawStroke(current);
                callback.onPathStart();
                callback.onTouched();
                break;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    current.path.lineTo(point[0], point[1]);
                    drawStroke(current);
                    // Listeners get the raw view coordinates, not the mapped bitmap point.
                    callback.onPointMoved(event.getX(), event.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (current != null) {
                    strokes.add(current);
                    // A new stroke empties the redo list, so history cannot branch.
                    redoStrokes.clear();
                    current = null;
                    callback.onPathEnd();
                    notifyUndoRedo();
                }
                break;
        }
        // Returning true keeps MOVE and UP events of this gesture coming to this view.
        return true;
    }

    private void drawStroke(Stroke stroke) {
        strokePaint.setStrokeWidth(stroke.width);
        // A null xfermode paints opaque black into the mask to show the blur; CLEAR sets the alpha
        // to zero and shows the original again.
        strokePaint.setXfermode(stroke.mode == MODE_ERASER ? clearMode : null);
        maskCanvas.drawPath(stroke.path, strokePaint);
        invalidate();
    }

    private void rebuildMask() {
        // The mask is cleared and then replayed in order, so an eraser stroke removes only the
        // blur painted before it.
        maskCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        for (Stroke stroke : strokes) {
            drawStroke(stroke);
        }
        invalidate();
        notifyUndoRedo();
    }

    private void notifyUndoRedo() {
        callback.onUndoRedoStateChanged(!strokes.isEmpty(), !redoStrokes.isEmpty());
    }

    /**
     * Draws in bitmap space through the fit matrix: first the original, then the masked blur on
     * top.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (origin == null) {
            return;
        }
        canvas.save();
        canvas.concat(matrix);
        canvas.drawBitmap(origin, 0, 0, bitmapPaint);
        drawBlur(canvas);
        canvas.restore();
    }
}
