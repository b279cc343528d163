/*
 * Drawee view that draws its image through the matrix of a zoom controller. Bounds are refreshed
 * on every layout and before every touch, and touches go to the controller first. Each transform
 * change arrives through onTransformChanged and leads to a redraw via invalidate. While the
 * controller consumes a touch and is not at a boundary, the parent is asked not to intercept.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.DraweeView;

/**
 * 可以两指缩放、拖动的 DraweeView，变换由 DefaultZoomableController 算出
 */
public class ZoomableDraweeView extends DraweeView<GenericDraweeHierarchy>
        implements ZoomableController.Listener {
    /**
     * The constructor registers this view as the controller's listener, so transform changes reach
     * onTransformChanged.
     */
    private final ZoomableController zoomableController = DefaultZoomableController.create();
    private final RectF imageBounds = new RectF();
    private final RectF viewBounds = new RectF();

    public ZoomableDraweeView(Context context) {
        super(context);
        zoomableController.setListener(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The save, concat and restore sequence limits the zoom matrix to the image drawing in
        // super.onDraw. Anything drawn on this canvas afterwards is not transformed.
        int saveCount = canvas.save();
        canvas.concat(zoomableController.getTransform());
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Refreshed before the event is handed over, so the controller works with the current size
        // and image bounds rather than those from the last layout.
        updateBounds();
        if (zoomableController.onTouchEvent(event)) {
            // 放大后拖到边缘之前不让 ViewPager 翻页
            if (!zoomableController.isAtBoundary()) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            return true;
        }
        // An event the controller does not consume gets the default DraweeView handling.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateBounds();
    }

    private void updateBounds() {
        // Without a hierarchy, imageBounds keeps its previous value, which is all zeros before the
        // first update.
        if (hasHierarchy()) {
            getHierarchy().getActualImageBounds(imageBounds);
        }
        viewBounds.set(0, 0, getWidth(), getHeight());
        zoomableController.setImageBounds(imageBounds);
        zoomableController.setViewBounds(viewBounds);
    }

    @Override
    public void onTransformChanged(Matrix transform) {
        invalidate();
    }
}
