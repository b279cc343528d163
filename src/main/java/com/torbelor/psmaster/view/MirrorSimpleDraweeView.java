/*
 * Draws a SimpleDraweeView flipped left to right while the mirror flag is set, by mirroring the
 * canvas around the view's centre before the normal drawing runs.
 */
package com.torbelor.psmaster.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 可以左右镜像显示的SimpleDraweeView
 */
public class MirrorSimpleDraweeView extends SimpleDraweeView {
    private boolean mirror;

    public MirrorSimpleDraweeView(Context context) {
        super(context);
    }

    public MirrorSimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMirror(boolean mirror) {
        // The view is redrawn only when the flag actually changes.
        if (this.mirror != mirror) {
            this.mirror = mirror;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mirror) {
            // save and restore keep the flip from leaking into later drawing on the same canvas.
            canvas.save();
            // Scaling x by -1 about the centre maps x to width - x; with a width of 200, x = 50
            // lands at 150.
            canvas.scale(-1, 1, getWidth() / 2f, getHeight() / 2f);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
