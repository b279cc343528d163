/*
 * Tracks at most the first two pointers of a touch stream. Each change in finger count ends the
 * current gesture and begins a new one from the fingers still down. Move events refresh the
 * current positions and trigger onGestureUpdate. The getters compare current positions with start
 * positions, so callers read them inside the listener callbacks. restartGesture rebases the start
 * onto the current positions after a caller has applied a partial transform.
 */
package com.torbelor.psmaster.doutu;

import android.view.MotionEvent;

/**
 * 一指平移、两指缩放旋转的手势：相对手势开始时给出平移、缩放、旋转和中心点
 */
public class TransformGestureDetector {
    public interface Listener {
        void onGestureBegin(TransformGestureDetector detector);

        void onGestureUpdate(TransformGestureDetector detector);

        void onGestureEnd(TransformGestureDetector detector);
    }

    private Listener listener;
    /**
     * Number of tracked pointers, 0 to 2; array slots at or above count hold stale values.
     */
    private int count;
    private final float[] startX = new float[2];
    private final float[] startY = new float[2];
    /**
     * Latest positions, overwritten by read on every move event.
     */
    private final float[] currentX = new float[2];
    private final float[] currentY = new float[2];

    public static TransformGestureDetector newInstance() {
        return new TransformGestureDetector();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void reset() {
        count = 0;
    }

    /**
     * 以当前位置作为新的起点，继续同一个手势
     */
    public void restartGesture() {
        // Only the tracked slots are copied. Until the fingers move again, the translation reads
        // 0, the scale 1 and the rotation 0.
        for (int i = 0; i < count; i++) {
            startX[i] = currentX[i];
            startY[i] = currentY[i];
        }
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                read(event);
                // No update is sent while nothing is tracked, for example after UP.
                if (count > 0 && listener != null) {
                    listener.onGestureUpdate(this);
                }
                break;
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 手指数变化时结束旧手势，按剩下的手指开始新手势
                if (count > 0 && listener != null) {
                    listener.onGestureEnd(this);
                }
                count = 0;
                int action = event.getActionMasked();
                if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
                    // On POINTER_UP the lifting finger is still in the event, so its index is
                    // skipped. For example, with three fingers down and index 1 lifting, indices 0
                    // and 2 are kept.
                    int skip = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
                    for (int i = 0; i < event.getPointerCount() && count < 2; i++) {
                        if (i != skip) {
                            startX[count] = currentX[count] = event.getX(i);
                            startY[count] = currentY[count] = event.getY(i);
                            count++;
                        }
                    }
                    if (count > 0 && listener != null) {
                        listener.onGestureBegin(this);
                    }
                }
                break;
        }
        // Returns true for every event so the view keeps receiving the rest of the touch stream.
        return true;
    }

    private void read(MotionEvent event) {
        // Pointer index i is treated as tracked slot i; the getPointerCount bound stops reads past
        // the event's pointers.
        for (int i = 0; i < count && i < event.getPointerCount(); i++) {
            currentX[i] = event.getX(i);
            currentY[i] = event.getY(i);
        }
    }

    private static float center(float[] values, int n) {
        float sum = 0;
        for (int i = 0; i < n; i++) {
            sum += values[i];
        }
        // With no pointers the center is 0 instead of a division by zero.
        return n > 0 ? sum / n : 0;
    }

    public float getPivotX() {
        return center(startX, count);
    }

    public float getPivotY() {
        return center(startY, count);
    }

    public float getTranslationX() {
        // Movement of the fingers' midpoint. For example, start x at 100 and 300 (center 200) and
        // now at 150 and 350 (center 250) give 50.
        return center(currentX, count) - center(startX, count);
    }

    public float getTranslationY() {
        return center(currentY, count) - center(startY, count);
    }

    public float getScale() {
        if (count < 2) {
            return 1;
        }
        // Ratio of the finger distances: 100 px apart at the start and 150 px now give 1.5. One
        // finger or a zero start distance gives 1.
        float start = (float) Math.hypot(startX[1] - startX[0], startY[1] - startY[0]);
        float current = (float) Math.hypot(currentX[1] - currentX[0], currentY[1] - currentY[0]);
        return start == 0 ? 1 : current / start;
    }

    /**
     * 弧度
     */
    public float getRotation() {
        if (count < 2) {
            return 0;
        }
        double start = Math.atan2(startY[1] - startY[0], startX[1] - startX[0]);
        double current = Math.atan2(currentY[1] - currentY[0], currentX[1] - currentX[0]);
        // The result is not wrapped into a range, so crossing the atan2 boundary at plus or minus
        // pi can give a value near 2 pi. Because screen y points down, a positive value is a
        // clockwise turn.
        return (float) (current - start);
    }
}
