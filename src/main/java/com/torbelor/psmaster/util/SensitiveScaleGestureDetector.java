/*
 * Pinch detector that reports the ratio between the current and the last accepted distance of the
 * first two pointers. onTouchEvent ends a gesture on up, cancel or a pointer lift that leaves at
 * most one pointer, starts one on the first event with two or more pointers and a nonzero span,
 * and on later moves calls onScale. The listener controls the baseline: prevSpan advances only
 * when onScale returns true, so returning false lets the ratio grow across moves.
 */
package com.torbelor.psmaster.util;

import android.content.Context;
import android.view.MotionEvent;

/**
 * 双指缩放检测。与系统 ScaleGestureDetector 不同，没有最小间距限制，两指很近时也能缩放。
 */
public class SensitiveScaleGestureDetector {

    public interface OnScaleGestureListener {
        boolean onScale(SensitiveScaleGestureDetector detector);

        boolean onScaleBegin(SensitiveScaleGestureDetector detector);

        void onScaleEnd(SensitiveScaleGestureDetector detector);
    }

    private final OnScaleGestureListener listener;
    private boolean inProgress;
    private float prevSpan;
    private float currSpan;

    public SensitiveScaleGestureDetector(Context context, OnScaleGestureListener listener) {
        this.listener = listener;
    }

    public float getScaleFactor() {
        // Example: spans 100 then 150 give 1.5; before any gesture prevSpan is 0 and the factor is
        // 1.
        return prevSpan > 0 ? currSpan / prevSpan : 1f;
    }

    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
                || (action == MotionEvent.ACTION_POINTER_UP && event.getPointerCount() <= 2)) {
            if (inProgress) {
                listener.onScaleEnd(this);
                inProgress = false;
            }
            return true;
        }
        if (event.getPointerCount() < 2) {
            return true;
        }

        float span = span(event);
        if (!inProgress) {
            if (span > 0) {
                prevSpan = currSpan = span;
                // If onScaleBegin returns false no gesture starts and the next two-pointer event
                // tries again with a fresh span.
                inProgress = listener.onScaleBegin(this);
            }
            return true;
        }
        if (action == MotionEvent.ACTION_MOVE && span > 0) {
            currSpan = span;
            if (listener.onScale(this)) {
                prevSpan = currSpan;
            }
        }
        return true;
    }

    /**
     * Only pointers 0 and 1 count, so a third finger does not change the span.
     */
    private static float span(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
