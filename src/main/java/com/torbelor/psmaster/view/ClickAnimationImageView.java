/*
 * Image view whose selection can play a pulse: scale up to 1.3 over 150 ms, then back to 1 over
 * another 150 ms; deselecting never animates.
 */
package com.torbelor.psmaster.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 选中时可以播放一个放大再还原的点击动画
 */
public class ClickAnimationImageView extends AppCompatImageView {
    private static final long DURATION = 150;

    public ClickAnimationImageView(Context context) {
        super(context);
    }

    public ClickAnimationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param animate 为true且变为选中时播放动画
     */
    public void setSelected(boolean selected, boolean animate) {
        setSelected(selected);
        if (animate && selected) {
            // Cancelling first stops a pulse still running, and its end action does not run, so
            // repeated taps restart from the current scale instead of stacking.
            animate().cancel();
            animate().scaleX(1.3f).scaleY(1.3f).setDuration(DURATION).withEndAction(new Runnable() {
                @Override
                public void run() {
                    animate().scaleX(1f).scaleY(1f).setDuration(DURATION);
                }
            });
        }
    }
}
