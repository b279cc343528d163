/*
 * Clips the layout and its children to a rounded rectangle with a 6dp radius through the view
 * outline. This is done only on Lollipop and later; on older versions the corners stay square.
 */
package com.torbelor.psmaster.view;

import android.content.Context;
import android.graphics.Outline;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

/**
 * 内容裁剪为圆角的FrameLayout
 */
public class RoundCornerFrameLayout extends FrameLayout {
    private static final int RADIUS_DP = 6;

    public RoundCornerFrameLayout(Context context) {
        this(context, null);
    }

    public RoundCornerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The dp value is converted to pixels once, at construction: 6dp at density 3 is 18px.
            final float radius = RADIUS_DP * getResources().getDisplayMetrics().density;
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // The outline uses the view's current width and height each time it is
                    // queried, so it fits the view's current size.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                }
            });
            setClipToOutline(true);
        }
    }
}
