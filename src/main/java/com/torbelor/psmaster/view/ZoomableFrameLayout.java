/*
 * Lets two fingers zoom and pan all the children, while single-finger touches go through to them.
 * Once a second pointer appears, onInterceptTouchEvent takes the gesture over, and onTouchEvent
 * feeds a ScaleGestureDetector for scaleFactor and tracks the midpoint of the first two pointers
 * for the translation. applyTransform clamps the translation and sets the same scale and
 * translation on every child through view properties.
 */
package com.torbelor.psmaster.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 双指缩放、拖动内容的FrameLayout，单指的触摸仍交给子View（例如涂抹）。
 * 缩放作用在所有子View上，子View收到的触摸坐标是缩放前的坐标。
 */
public class ZoomableFrameLayout extends FrameLayout {
    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 5f;

    private final ScaleGestureDetector scaleDetector;
    private float scaleFactor = 1f;
    /**
     * The translation in pixels, applied to the children after their scaling about each child's
     * pivot.
     */
    private float translateX;
    private float translateY;
    /**
     * The midpoint of pointers 0 and 1 at the last handled event, used to work out the pan delta.
     */
    private float lastFocusX;
    private float lastFocusY;
    /**
     * True from the second finger going down until UP or CANCEL.
     */
    private boolean zooming;

    public ZoomableFrameLayout(Context context) {
        this(context, null);
    }

    public ZoomableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamped to 1..5: 4.5 × 1.2 = 5.4 becomes 5. The new value reaches the children
                // through the applyTransform call in the ACTION_MOVE branch of the same event.
                scaleFactor = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scaleFactor * detector.getScaleFactor()));
                return true;
            }
        });
    }

    public float getScaleFactor() {
        return scaleFactor;
    }

    /**
     * Children are restored to scale 1 and no offset at once.
     */
    public void resetZoom() {
        scaleFactor = 1f;
        translateX = 0;
        translateY = 0;
        applyTransform();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 第二根手指按下时开始缩放，之前交给子View的触摸会收到CANCEL
        if (ev.getPointerCount() >= 2) {
            startZoom(ev);
            // Returning true takes the gesture from the child and sends the rest of it to
            // onTouchEvent.
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // startZoom resets the last midpoint, so a finger going down again does not make
                // the content jump.
                startZoom(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (zooming && event.getPointerCount() >= 2) {
                    // Only pointers 0 and 1 count, so a third finger does not affect the pan.
                    float focusX = (event.getX(0) + event.getX(1)) / 2;
                    float focusY = (event.getY(0) + event.getY(1)) / 2;
                    // Adds the change in midpoint since the last event: a move from 300 to 310
                    // adds 10.
                    translateX += focusX - lastFocusX;
                    translateY += focusY - lastFocusY;
                    lastFocusX = focusX;
                    lastFocusY = focusY;
                    applyTransform();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only the last finger lifting ends the zoom. With one finger left, MOVE needs two
                // pointers, so nothing moves.
                zooming = false;
                break;
        }
        // Before a zoom starts this returns false, so single-finger touches that reach here are
        // not consumed.
        return zooming;
    }

    private void startZoom(MotionEvent event) {
        if (event.getPointerCount() >= 2) {
            zooming = true;
            lastFocusX = (event.getX(0) + event.getX(1)) / 2;
            lastFocusY = (event.getY(0) + event.getY(1)) / 2;
        }
    }

    private void applyTransform() {
        // 缩放后内容最多移出一半
        float maxX = getWidth() * scaleFactor / 2;
        float maxY = getHeight() * scaleFactor / 2;
        translateX = Math.max(-maxX, Math.min(maxX, translateX));
        translateY = Math.max(-maxY, Math.min(maxY, translateY));
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setScaleX(scaleFactor);
            child.setScaleY(scaleFactor);
            child.setTranslationX(translateX);
            child.setTranslationY(translateY);
        }
    }
}
