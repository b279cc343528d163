/*
 * Shows one bitmap as a sticker inside a FrameLayout, where it can be dragged, rotated, resized
 * and deleted. Position and size live in the view's FrameLayout.LayoutParams (margins, width,
 * height), and rotation is the View's own rotation. getImageRect fits the bitmap between the two
 * corner handles, so drawing, hit tests and the exported geometry agree. A touch-down picks a mode
 * (delete, rotate-zoom or move), move events apply it, and up or cancel clears it. Callers read
 * the result through getImageBitmap, getDegree and getOffsetX/getOffsetY.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 贴在图片上的脸：拖动移动，右下角拖动旋转缩放，左上角删除。
 * 位置和大小放在FrameLayout.LayoutParams里，旋转用View自身的rotation，图片居中显示在两个角的圆钮之间。
 * 选中并且可用时才显示边框和圆钮。
 */
public class RotateZoomView extends View {
    /**
     * MODE_NONE holds between gestures, MODE_MOVE shifts the margins, and MODE_ROTATE_ZOOM turns
     * and resizes the view around the center fixed at touch-down.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_MOVE = 1;
    private static final int MODE_ROTATE_ZOOM = 2;

    /**
     * FILTER_BITMAP_FLAG smooths the bitmap when it is scaled into the image rect.
     */
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The radius in pixels of each corner handle. It is also the inset of the frame and of the
     * image area on every side.
     */
    private final int handleRadius;
    /**
     * The smallest width or height allowed in rotate-zoom, equal to four handle radii. For
     * example, a handle radius of 24 px gives 96 px.
     */
    private final int minSize;

    private Bitmap bitmap;
    private Callback callback;

    private int mode = MODE_NONE;
    /**
     * The last raw touch point in move mode. It only ever advances by whole pixels.
     */
    private float lastX;
    private float lastY;
    /**
     * 旋转缩放开始时的中心（屏幕坐标）、角度、距离和大小
     */
    private float centerX;
    private float centerY;
    private float startDegree;
    private float startAngle;
    private float startDistance;
    private int startWidth;
    private int startHeight;

    public RotateZoomView(Context context) {
        super(context);
        handleRadius = DisplayUtil.dpToPx(12, context);
        minSize = handleRadius * 4;
        framePaint.setStrokeWidth(DisplayUtil.dpToPx(1, context));
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setImageResource(int res) {
        bitmap = BitmapFactory.decodeResource(getResources(), res);
        invalidate();
    }

    /**
     * 图片在View中显示的范围，不含旋转
     */
    private RectF getImageRect(int width, int height) {
        // Removes one handle radius from each edge, then fits and centers the bitmap in what is
        // left; bitmap must be non-null. For example, a 200x100 view with radius 24 and a 100x100
        // bitmap gives scale min(152/100, 52/100) = 0.52 and the rect (74,24)-(126,76).
        float w = width - handleRadius * 2;
        float h = height - handleRadius * 2;
        float scale = Math.min(w / bitmap.getWidth(), h / bitmap.getHeight());
        float dw = bitmap.getWidth() * scale;
        float dh = bitmap.getHeight() * scale;
        return new RectF((width - dw) / 2, (height - dh) / 2, (width + dw) / 2, (height + dh) / 2);
    }

    /**
     * 按当前显示大小缩放后的图片，未旋转
     */
    public Bitmap getImageBitmap() {
        // Reads the size from the layout params rather than getWidth/getHeight, so a size just set
        // by setLayoutParams counts before the next layout pass. Math.max(1, ...) keeps
        // createScaledBitmap from getting a zero dimension.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        RectF rect = getImageRect(params.width, params.height);
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(rect.width())),
                Math.max(1, Math.round(rect.height())), true);
    }

    public float getDegree() {
        // The View rotates around its default pivot, its center. That is also the image's center,
        // because getImageRect centers the image.
        return getRotation();
    }

    /**
     * 图片左上角在父布局中的位置，未旋转
     */
    public float getOffsetX() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        // Adds the image rect's offset inside the view to the view's left margin. Together with
        // getDegree and getImageBitmap, this lets a caller redraw the sticker in the same place.
        return params.leftMargin + getImageRect(params.width, params.height).left;
    }

    public float getOffsetY() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        return params.topMargin + getImageRect(params.width, params.height).top;
    }

    private boolean showFrame() {
        // The class sets enabled on touch-down but never sets selected itself, so the frame and
        // handles depend on setSelected being called from outside.
        return isEnabled() && isSelected();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        RectF rect = getImageRect(getWidth(), getHeight());
        canvas.drawBitmap(bitmap, null, rect, bitmapPaint);

        // Style and color are set before every draw call, because framePaint is shared by the
        // outline, both circles and the cross.
        if (showFrame()) {
            float r = handleRadius;
            framePaint.setStyle(Paint.Style.STROKE);
            framePaint.setColor(Color.WHITE);
            // The outline runs through the two handle centers, inset by r on every side.
            canvas.drawRect(r, r, getWidth() - r, getHeight() - r, framePaint);

            framePaint.setStyle(Paint.Style.FILL);
            framePaint.setColor(Color.RED);
            // The red delete handle sits top-left and the blue rotate-zoom handle bottom-right, at
            // the same centers the hit tests in onTouchEvent use.
            canvas.drawCircle(r, r, r, framePaint);
            framePaint.setColor(Color.BLUE);
            canvas.drawCircle(getWidth() - r, getHeight() - r, r, framePaint);

            framePaint.setColor(Color.WHITE);
            // The two lines cross from r/2 to 3r/2 on each axis, drawing an X inside the delete
            // circle.
            canvas.drawLine(r / 2, r / 2, r * 3 / 2, r * 3 / 2, framePaint);
            canvas.drawLine(r * 3 / 2, r / 2, r / 2, r * 3 / 2, framePaint);
        }
    }

    private boolean inHandle(float x, float y, float handleX, float handleY) {
        // The hit area is 1.5 times the drawn radius. For example, it reaches 36 px from the
        // center when handleRadius is 24.
        return Math.hypot(x - handleX, y - handleY) <= handleRadius * 1.5F;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a bitmap, returning false lets the touch pass to the views underneath.
        if (bitmap == null) {
            return false;
        }
        // Assumes the parent gives FrameLayout.LayoutParams. Their margins and size are the view's
        // whole position and size.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // getX/getY are in the view's own unrotated coordinates, so the handle tests work
                // at any rotation. The delete handle is checked first, and only while the frame
                // shows.
                if (showFrame() && inHandle(event.getX(), event.getY(), handleRadius, handleRadius)) {
                    mode = MODE_NONE;
                    ((ViewGroup) getParent()).removeView(this);
                    if (callback != null) {
                        // The callback hears of the deletion after the view has already left its
                        // parent.
                        callback.onViewRemoved(this);
                    }
                    return true;
                }

                if (showFrame() && inHandle(event.getX(), event.getY(),
                        getWidth() - handleRadius, getHeight() - handleRadius)) {
                    mode = MODE_ROTATE_ZOOM;
                    // 触点相对中心的位置转到屏幕方向，得到中心的屏幕坐标
                    double rad = Math.toRadians(getRotation());
                    float dx = event.getX() - getWidth() / 2F;
                    float dy = event.getY() - getHeight() / 2F;
                    // For example, rotation 90 with dx 50 and dy 25 gives a screen offset of (-25,
                    // 50), so a raw touch at (300,400) puts the center at (325,350).
                    centerX = event.getRawX() - (float) (dx * Math.cos(rad) - dy * Math.sin(rad));
                    centerY = event.getRawY() - (float) (dx * Math.sin(rad) + dy * Math.cos(rad));
                    startDegree = getRotation();
                    // centerX/centerY must be set before this call, because angle() measures from
                    // them.
                    startAngle = angle(event.getRawX(), event.getRawY());
                    // Clamped to at least 1 so the scale division in ACTION_MOVE never divides by
                    // zero.
                    startDistance = Math.max(1, (float) Math.hypot(event.getRawX() - centerX, event.getRawY() - centerY));
                    startWidth = params.width;
                    startHeight = params.height;
                } else {
                    // Any other touch drags the view, including a first touch while the frame is
                    // hidden.
                    mode = MODE_MOVE;
                }
                // Raw screen coordinates are used, because the view's own coordinates shift as the
                // view moves.
                lastX = event.getRawX();
                lastY = event.getRawY();

                // Every touch-down that does not delete re-enables the view and reports it as
                // selected.
                setEnabled(true);
                if (callback != null) {
                    callback.onViewSelected(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_MOVE) {
                    // The delta is cut to whole pixels, and lastX advances by the same amount, so
                    // the fraction carries into the next event instead of being lost. For example,
                    // lastX 100 and raw 102.7 move the margin by 2 and leave lastX at 102.
                    params.leftMargin += (int) (event.getRawX() - lastX);
                    params.topMargin += (int) (event.getRawY() - lastY);
                    lastX += (int) (event.getRawX() - lastX);
                    lastY += (int) (event.getRawY() - lastY);
                    setLayoutParams(params);
                } else if (mode == MODE_ROTATE_ZOOM) {
                    // The rotation follows how far the finger's angle around the fixed center has
                    // changed since touch-down.
                    setRotation(startDegree + angle(event.getRawX(), event.getRawY()) - startAngle);

                    // The scale is relative to the size at touch-down, not to the last event. The
                    // lower bound keeps the smaller side at least minSize; for example, 200x100
                    // with minSize 96 stops at 0.96, which is 192x96.
                    float scale = (float) Math.hypot(event.getRawX() - centerX, event.getRawY() - centerY) / startDistance;
                    scale = Math.max(scale, minSize * 1F / Math.min(startWidth, startHeight));
                    // Adding 0.5F before the int cast rounds to the nearest pixel.
                    int w = (int) (startWidth * scale + 0.5F);
                    int h = (int) (startHeight * scale + 0.5F);
                    // 以中心缩放
                    params.leftMargin -= (w - params.width) / 2;
                    params.topMargin -= (h - params.height) / 2;
                    params.width = w;
                    params.height = h;
                    setLayoutParams(params);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ends the gesture, so later move events do nothing until the next down.
                mode = MODE_NONE;
                return true;
        }
        // Other actions, such as extra pointers, are consumed too.
        return true;
    }

    private float angle(float rawX, float rawY) {
        // Gives the angle in degrees of a raw point around the gesture center. Screen y grows
        // downward, so a larger angle is a clockwise turn, matching View rotation.
        return (float) Math.toDegrees(Math.atan2(rawY - centerY, rawX - centerX));
    }

    /**
     * onViewRemoved runs after the view has left its parent. onViewSelected runs on every
     * touch-down that does not delete.
     */
    public interface Callback {
        void onViewRemoved(RotateZoomView view);

        void onViewSelected(RotateZoomView view);
    }
}
