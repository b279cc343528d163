package com.torbelor.psmaster.doutu;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;

/**
 * A pan/zoom controller that uses a gesture detector to update a transform matrix in response to
 * touch events.
 */
public class DefaultZoomableController implements ZoomableController,
    TransformGestureDetector.Listener {

    /**
     * Scratch array for Matrix.getValues. getScale reuses it on every call instead of allocating.
     */
    private final float[] matrixValues;

    private final RectF viewBounds = new RectF();

    private final RectF imageBounds = new RectF();

    private final RectF tempRect = new RectF();

    /**
     * Transform captured at gesture start. Each update rebuilds activeTransform from it, so the
     * detector's values act as totals since the gesture began and are not applied twice.
     */
    private final Matrix savedTransform = new Matrix();

    private final Matrix activeTransform = new Matrix();

    private boolean enabled = false;

    private boolean rotationEnabled = false;

    private boolean scaleEnabled = true;

    private boolean translationEnabled = true;

    private boolean fitsView = false;

    /**
     * Floor for the X scale, enforced by applyMinScale. Only onScale changes it.
     */
    private float minScale = 1;


    /**
     * Creates an instance with the given transform gesture detector.
     * @param gestureDetector to perform gesture detection
     */
    public DefaultZoomableController(TransformGestureDetector gestureDetector) {
        matrixValues = new float[9];
        gestureDetector.setListener(this);
        mGestureDetector = gestureDetector;
    }

    /**
     * Creates an instance, uses default transform gester detector instance.
     */
    public static DefaultZoomableController create() {
        return new DefaultZoomableController(TransformGestureDetector.newInstance());
    }

    private ZoomableController.Listener listener = null;

    @Override
    public void setListener(ZoomableController.Listener listener) {
        this.listener = listener;
    }

    @Override
    public void setImageBounds(RectF imageBounds) {
        this.imageBounds.set(imageBounds);
    }

    @Override
    public float getScale() {
        activeTransform.getValues(matrixValues);
        // Assumes uniform scale: only the MSCALE_X entry is read.
        return matrixValues[Matrix.MSCALE_X];
    }



    public void reset() {
        mGestureDetector.reset();
        savedTransform.reset();
        activeTransform.reset();
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!enabled) {
            // Disabling drops any zoom or pan and the detector's gesture state.
            reset();
        }
    }

    @Override
    public void setViewBounds(RectF viewBounds) {
        this.viewBounds.set(viewBounds);
    }

    @Override
    public Matrix getTransform() {
        return activeTransform;
    }

    /**
     * Given a value x in a range from min to max, returns min if x < min or max if x > max else x
     * @param x value
     * @param min lower threshold
     * @param max upper threshold
     * @return clamped value of x to range.
     */
    private float clamp(float x, float min, float max) {
        return x < min ? min : (x > max ? max : x);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) {
            return false;
        }
        return mGestureDetector.onTouchEvent(event);
    }

    @Override
    public void onGestureBegin(TransformGestureDetector detector) {

        // Baseline for onGestureUpdate, which restarts from this copy on every update.
        savedTransform.set(activeTransform);

    }

    @Override
    public void onGestureUpdate(TransformGestureDetector detector) {


        // get the updated transform
        activeTransform.set(savedTransform);

        // compose the gesture

        if (rotationEnabled) {
            float angle = detector.getRotation();
            // The detector angle is in radians; postRotate takes degrees.
            activeTransform.postRotate(angle * (float) (180 / Math.PI),
                detector.getPivotX(), detector.getPivotY());
        }


        if (scaleEnabled) {
            float scale = detector.getScale();
            activeTransform.postScale(scale, scale, detector.getPivotX(), detector.getPivotY());
        }

        // Runs before translation and constrainTranslation, so bounds are checked against the
        // final scale.
        applyMinScale(detector.getPivotX(), detector.getPivotY());

        if (translationEnabled) {
            float dx = detector.getTranslationX();
            float dy = detector.getTranslationY();
            activeTransform.postTranslate(dx, dy);
        }

        // constrain the transform to be within bounds
        constrainTranslation();

        if (listener != null) {
            listener.onTransformChanged(activeTransform);
        }
    }

    @Override
    public void onGestureEnd(TransformGestureDetector detector) {
    }

    private boolean scaleValid = true;

    private TransformGestureDetector mGestureDetector;

    @Override
    public void onScale(float scale, float pivotX, float pivotY) {
        // The requested scale becomes the new floor, so later gestures cannot zoom out past it.
        minScale = scale;
        if (scaleEnabled) {
            activeTransform.postScale(scale, scale, pivotX, pivotY);
        }
        applyMinScale(pivotX, pivotY);
        constrainTranslation();
        // Committed as the baseline so a gesture in progress continues from the scaled state.
        savedTransform.set(activeTransform);
    }

    private void applyMinScale(float pivotX, float pivotY) {
        // At or below the floor, scale back to exactly minScale about the pivot. Example: scale
        // 0.5 with minScale 1 gives factor 2. scaleValid is true only in this branch.
        if (getScale() <= minScale) {
            float factor = minScale / getScale();
            activeTransform.postScale(factor, factor, pivotX, pivotY);
            scaleValid = true;
        } else {
            scaleValid = false;
            updateFitsView();
        }
    }

    @Override
    public boolean isAtBoundary() {
        // True only when zoomed above minScale and the image covers the view in both directions.
        return !scaleValid && fitsView;
    }

    private void updateFitsView() {

        tempRect.set(imageBounds);
        activeTransform.mapRect(tempRect);

        float deltaLeft = computeOffset(tempRect.left, tempRect.width(), viewBounds.width());
        float deltaTop = computeOffset(tempRect.top, tempRect.height(), viewBounds.height());
        float deltaRight = computeOffset(tempRect.right, tempRect.width(), viewBounds.width());
        float deltaBottom = computeOffset(tempRect.bottom, tempRect.height(), viewBounds.height());

         // A delta is positive only in the centering case, where the image is smaller than the
         // view. Otherwise it is clamped into [diff, 0]. So all four are <= 0 exactly when the
         // image is at least as large as the view in width and height.
         fitsView = deltaLeft <= 0 && deltaTop <= 0 && deltaRight <= 0 && deltaBottom <= 0;
    }

    /**
     * Constrains transform so image is within the view's bounds.
     */
    private void constrainTranslation() {
        // find the translation bounds
        tempRect.set(imageBounds);
        activeTransform.mapRect(tempRect);

        float offsetLeft = computeOffset(tempRect.left, tempRect.width(), viewBounds.width());
        float offsetTop = computeOffset(tempRect.top, tempRect.height(), viewBounds.height());

        // The offsets equal left/top when no correction is needed. Any difference is shifted out.
        if (offsetLeft != tempRect.left || offsetTop != tempRect.top) {
            activeTransform.postTranslate(offsetLeft - tempRect.left, offsetTop - tempRect.top);
            // the gesture detector has an outdated start point, update so
            // we don't get an unexpected jump in the next cycle
            mGestureDetector.restartGesture();
        }
        // at this point, the image is within or equal to the view bounds.
        // conclude whether the view fits in the image
        updateFitsView();
    }

    /**
     * Computes transformation offsets so that image lies within viewport.
     *
     * <p> Following cases are handled:
     * <ul>
     * <li> if image fits viewport, center it
     * <li> if there's a gap on left or right, close it
     * <li> else do nothing
     * </ul>
     *
     * @param leftOrTop offset of left or top edge of image
     * @param width image width or height
     * @param viewportWidth viewport width or height
     * @return offset required
     */
    private float computeOffset(
        float leftOrTop,
        float width,
        float viewportWidth) {
        float diff = viewportWidth - width;
        // Example: view 100, image 60 gives diff 40, and 20 is returned to center it. With image
        // 150, a left of 10 clamps to 0 and a left of -70 clamps to -50.
        return diff > 0 ? diff / 2 : clamp(leftOrTop, diff, 0);
    }
}
