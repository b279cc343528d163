/*
 * Builds, in code, a horizontally scrolling row of colour swatches, solid colours first and
 * gradients after, and reports a tap through the Callback. The host sets the Callback; taps while
 * it is null are ignored.
 */
package com.torbelor.psmaster.doutu;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * 文字颜色：纯色和渐变色
 */
public class ColorFragment extends UmengBaseFragment {
    /**
     * Opaque ARGB solid colours, one swatch each.
     */
    private static final int[] COLORS = {0xff000000, 0xffffffff, 0xffe53935, 0xffff9800, 0xffffeb3b,
            0xff4caf50, 0xff2196f3, 0xff9c27b0};
    /**
     * Each inner array is one left-to-right gradient and may hold two or more stops.
     */
    private static final int[][] SHADER_COLORS = {{0xffff5f6d, 0xffffc371}, {0xff36d1dc, 0xff5b86e5},
            {0xfff7971e, 0xffffd200, 0xff00c853}};

    private Callback callback;

    /**
     * Receives either one ARGB colour or the colour stops of the tapped gradient.
     */
    public interface Callback {
        void onColorSelected(int color);

        void onShaderColorSelected(int[] colors);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreateContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        HorizontalScrollView scrollView = new HorizontalScrollView(getActivity());
        LinearLayout row = new LinearLayout(getActivity());
        // Size and margin are converted from dp so swatches keep the same physical size on any
        // screen density.
        int size = DisplayUtil.dpToPx(36, getActivity());
        int margin = DisplayUtil.dpToPx(8, getActivity());
        for (final int color : COLORS) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(color);
            // A 1px grey border keeps white and light swatches visible against the background.
            drawable.setStroke(1, 0xff999999);
            addSwatch(row, drawable, size, margin, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onColorSelected(color);
                    }
                }
            });
        }
        // Final loop variables let each click listener capture its own swatch's value.
        for (final int[] colors : SHADER_COLORS) {
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
            addSwatch(row, drawable, size, margin, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onShaderColorSelected(colors);
                    }
                }
            });
        }
        scrollView.addView(row);
        container.addView(scrollView);
    }

    /**
     * Adds one square view with the drawable as background and the same margin on all four sides.
     */
    private void addSwatch(LinearLayout row, GradientDrawable drawable, int size, int margin,
                           View.OnClickListener listener) {
        View swatch = new View(getActivity());
        swatch.setBackground(drawable);
        swatch.setOnClickListener(listener);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.setMargins(margin, margin, margin, margin);
        row.addView(swatch, params);
    }
}
