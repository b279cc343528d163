/*
 * Shows a horizontal row of equal-width color swatches clipped to a pill shape and lets the user
 * pick one by touching or sliding along it. setColors builds one child view per color. Touch
 * events turn the finger's x into a child index, and each change of index reports the color
 * through IColorCallback and the swatch's centre in window coordinates through
 * IColorCursorPositionCallback. Lifting or cancelling the touch sends onCursorRelease.
 */
package com.torbelor.psmaster.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.torbelor.model.ps.BuguaPoint;
import com.torbelor.psmaster.R;

public class ColorBar extends LinearLayout {
    private Path clipPath = new Path();
    private int[] colors;
    @Nullable
    private IColorCallback colorCallback;
    @Nullable
    private IColorCursorPositionCallback positionCallback;
    /**
     * Every swatch shares this one instance, which takes its width from the color_bar_item_width
     * dimension and fills the parent's height.
     */
    private LayoutParams itemLayoutParams;

    /**
     * Window position of this bar, cached on the first ACTION_DOWN and reused after that; -1 marks
     * it as not yet read.
     */
    private int originX = -1;
    private int originY = -1;
    /**
     * Must index both colors and the children, which setColors keeps aligned by adding one view
     * per color.
     */
    private int selectedIndex;

    public ColorBar(Context context) {
        super(context);
        init(context);
    }

    public ColorBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ColorBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);

        int itemWidth = getResources().getDimensionPixelOffset(R.dimen.color_bar_item_width);
        itemLayoutParams = new LayoutParams(itemWidth, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Saving and restoring around the clip keeps the clip from affecting anything drawn after
        // the children.
        int sc = canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(sc);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Half the shorter side gives fully round ends; for example a 300x40 bar uses radius 20.
        float radius = Math.min(w / 2f, h / 2f);
        clipPath.reset();
        clipPath.addRoundRect(new RectF(0, 0, w, h),
                radius,
                radius,
                Path.Direction.CW);
        clipPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (originX < 0 || originY < 0) {
                    int[] location = new int[2];
                    getLocationInWindow(location);
                    originX = location[0];
                    originY = location[1];
                }
                // A press always reports, even on the swatch that is already selected, while a
                // move reports only when the index changes.
                selectedIndex = indexAt(event.getX());
                notifySelection();
                break;
            case MotionEvent.ACTION_MOVE:
                int index = indexAt(event.getX());
                if (index != selectedIndex) {
                    selectedIndex = index;
                    notifySelection();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (positionCallback != null)
                    positionCallback.onCursorRelease();
                break;
        }

        // Returning true for every action keeps the later move and up events coming to this view.
        return true;
    }

    public void setColorCallback(@Nullable IColorCallback callback) {
        colorCallback = callback;
    }

    public void setColors(int[] rgb) {
        colors = rgb;
        removeAllViews();

        Context context = getContext();
        for (int i = 0; i < rgb.length; i++) {
            int color = rgb[i];
            View view = new View(context);
            view.setLayoutParams(itemLayoutParams);
            setItemBackground(view, color);
            addView(view);
        }
    }

    public void setPositionCallback(@Nullable IColorCursorPositionCallback positionCallback) {
        this.positionCallback = positionCallback;
    }

    /**
     * Expects setColors to have added at least one swatch, because it reads colors[selectedIndex]
     * and that child directly.
     */
    private void notifySelection() {
        if (colorCallback != null) {
            colorCallback.onColorChanged(colors[selectedIndex]);
        }

        View selectedView = getChildAt(selectedIndex);
        // The cursor point is the swatch centre in window coordinates: the cached origin plus the
        // child's offset plus half its size. For example, origin x 20, child x 80 and width 40
        // give x = 120.
        BuguaPoint point = new BuguaPoint((int) (originX + selectedView.getX() + selectedView.getWidth() / 2),
                (int) (originY + selectedView.getY() + selectedView.getHeight() / 2));
        if (positionCallback != null) {
            positionCallback.onCursorPositionChanged(point);
        }
    }

    /**
     * Scans from the right and returns the first child whose left edge lies left of x. With 40px
     * swatches at 0, 40 and 80, x=50 gives 1, x at or before 0 gives 0, and x past the end gives
     * the last index.
     */
    private int indexAt(float x) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i).getX() < x) {
                return i;
            }
        }

        return 0;
    }

    private void setItemBackground(View view, int color) {
        // A color value of 0 gets the transparent_grid_bg drawable instead of a solid fill.
        if (color == 0) {
            view.setBackgroundResource(R.drawable.transparent_grid_bg);
        } else {
            view.setBackgroundColor(color);
        }
    }

    public interface IColorCallback {
        void onColorChanged(int color);
    }

    public interface IColorCursorPositionCallback {
        void onCursorPositionChanged(BuguaPoint point);
        void onCursorRelease();
    }
}
