/*
 * Contract for a zoom controller: a view supplies image bounds, view bounds and touch events,
 * reads back the transform matrix and scale, and learns of each change through Listener.
 */
package com.torbelor.psmaster.doutu;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;

/**
 * 可缩放视图的变换控制器：接触摸事件，给出图片的变换矩阵
 */
public interface ZoomableController {
    interface Listener {
        void onTransformChanged(Matrix transform);
    }

    void setEnabled(boolean enabled);

    boolean isEnabled();

    void setListener(Listener listener);

    float getScale();

    Matrix getTransform();

    void setImageBounds(RectF imageBounds);

    void setViewBounds(RectF viewBounds);

    boolean onTouchEvent(MotionEvent event);

    void onScale(float scale, float pivotX, float pivotY);

    /**
     * The view uses this to decide whether a parent such as a ViewPager may take over the gesture.
     */
    boolean isAtBoundary();
}
