/*
 * Draws a row of grey dots, one per page, plus a darker dot at the current position, which can be
 * fractional while scrolling. Nothing is drawn for one page or fewer.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 翻页面板下方的圆点指示器，滑动时选中点随页面偏移移动
 */
public class KeyboardIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pageCount;
    private float position;

    public KeyboardIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
        invalidate();
    }

    public void setPosition(int position) {
        this.position = position;
        invalidate();
    }

    public void setScrollPosition(int position, float offset) {
        this.position = position + offset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pageCount <= 1) {
            return;
        }
        // Dots are sized from the view height: the radius is a quarter of it and dot centres are
        // four radii apart, e.g. height 20 gives radius 5 and gap 20.
        float radius = getHeight() / 4f;
        float gap = radius * 4;
        // Centres the row; with width 100, height 20 and 3 pages, startX = (100 - 40) / 2 = 30, so
        // the dots sit at 30, 50 and 70.
        float startX = (getWidth() - gap * (pageCount - 1)) / 2f;
        float y = getHeight() / 2f;
        paint.setColor(0xffcccccc);
        for (int i = 0; i < pageCount; i++) {
            canvas.drawCircle(startX + gap * i, y, radius, paint);
        }
        paint.setColor(0xff666666);
        // A position of 1.5 puts the dark dot at 60, halfway between the second and third dots.
        canvas.drawCircle(startX + gap * position, y, radius, paint);
    }
}
