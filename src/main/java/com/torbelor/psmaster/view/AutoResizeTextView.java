/*
 * Text view that, at layout after a size or text change, finds by binary search the largest text
 * size between the minimum and the remembered maximum at which the wrapped text fits the inner
 * height, applies it, and cuts the text with an ellipsis if even that size overflows and
 * addEllipsis is set. maxTextSize follows every public setTextSize call, while resizing writes
 * through super so the maximum stays put. onTextChanged marks the view, onLayout performs the
 * resize, and resizeText() can force one from the current or measured size. onDraw can paint a
 * thicker outline pass under the normal text.
 */
package com.torbelor.psmaster.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

/**
 * 文字大小自动缩小到能在View中完整显示，最大为setTextSize设置的大小，最小为setMinTextSize。
 * 最小字号仍然放不下时，addEllipsis为true则截断并加省略号。可以给文字加描边。
 */
public class AutoResizeTextView extends AppCompatTextView {
    private static final String ELLIPSIS = "…";

    private float maxTextSize;
    /**
     * Pixels, like maxTextSize, since both bound the sizes later applied as COMPLEX_UNIT_PX; the
     * default is 20 px.
     */
    private float minTextSize = 20;
    private boolean addEllipsis = true;
    private int strokeColor;
    private boolean needsResize;

    public AutoResizeTextView(Context context) {
        this(context, null);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The size from XML attributes, in pixels, becomes the initial maximum.
        maxTextSize = getTextSize();
    }

    @Override
    public void setTextSize(float size) {
        // Plain setTextSize is in sp as in TextView; it routes to the two-argument overload, which
        // records the resulting pixel size as the new maximum.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        maxTextSize = getTextSize();
    }

    public void setMaxTextSize(float maxTextSize) {
        // Takes pixels and is not converted from any unit.
        this.maxTextSize = maxTextSize;
        requestLayout();
    }

    public void setMinTextSize(float minTextSize) {
        this.minTextSize = minTextSize;
        requestLayout();
    }

    public void setAddEllipsis(boolean addEllipsis) {
        // Takes effect at the next resize; no layout is requested.
        this.addEllipsis = addEllipsis;
    }

    /**
     * 描边颜色，0为不描边
     */
    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        invalidate();
    }

    /**
     * 恢复到最大字号，下次resizeText时重新计算
     */
    public void resetTextSize() {
        if (maxTextSize > 0) {
            // Uses super so the maximum stays as it is.
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Set on every text change, including the shortened text resizeText itself sets, which is
        // why resizeText clears the flag last.
        needsResize = true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Runs before super.onLayout so the new size is in place when TextView lays out; the area
        // passed excludes compound padding.
        if (changed || needsResize) {
            resizeText(right - left - getCompoundPaddingLeft() - getCompoundPaddingRight(),
                    bottom - top - getCompoundPaddingBottom() - getCompoundPaddingTop());
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    public void resizeText() {
        // Before the first layout getWidth is 0, so the measured size stands in.
        int width = getWidth() > 0 ? getWidth() : getMeasuredWidth();
        int height = getHeight() > 0 ? getHeight() : getMeasuredHeight();
        resizeText(width - getCompoundPaddingLeft() - getCompoundPaddingRight(),
                height - getCompoundPaddingBottom() - getCompoundPaddingTop());
    }

    private void resizeText(int width, int height) {
        CharSequence text = getText();
        // Returns for empty text, no area or no maximum, leaving needsResize set so the next
        // layout tries again.
        if (text == null || text.length() == 0 || width <= 0 || height <= 0 || maxTextSize <= 0) {
            return;
        }
        // A copy, so probing sizes does not change the paint the view draws with.
        TextPaint paint = new TextPaint(getPaint());

        // 二分查找能放下的最大字号
        float low = Math.min(minTextSize, maxTextSize);
        // Low starts at the smaller bound, so a minimum above the maximum collapses the search to
        // the maximum.
        float high = maxTextSize;
        float size = low;
        // size holds the largest probed size that fit, or low if none did; the gap halves each
        // pass, so a 20 to 60 px range ends after 7 passes (40, 20, 10, 5, 2.5, 1.25, 0.625).
        while (high - low > 0.5f) {
            float mid = (low + high) / 2;
            if (textHeight(text, paint, width, mid) <= height) {
                size = mid;
                low = mid;
            } else {
                high = mid;
            }
        }
        // The loop never probes the first high value, so the full maximum is tried once here and
        // wins if it fits.
        if (textHeight(text, paint, width, high) <= height) {
            size = high;
        }

        // Only when even the chosen size overflows, which means the minimum did not fit either.
        if (addEllipsis && textHeight(text, paint, width, size) > height) {
            paint.setTextSize(size);
            StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL,
                    getLineSpacingMultiplier(), getLineSpacingExtra(), false);
            // getLineForVertical(height) gives the line cut by the bottom edge, so one earlier is
            // the last fully visible line, clamped to 0.
            int lastLine = Math.max(0, layout.getLineForVertical(height) - 1);
            int end = layout.getLineEnd(lastLine);
            // 去掉几个字符，直到省略号能放在最后一行
            while (end > 0 && paint.measureText(text, layout.getLineStart(lastLine), end)
                    + paint.measureText(ELLIPSIS) > width) {
                end--;
            }
            // Replaces the view's text with the shortened version, so the cut chars are gone until
            // a caller sets the text again.
            super.setText(text.subSequence(0, end) + ELLIPSIS, BufferType.NORMAL);
        }
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        // Cleared after the setText above, whose onTextChanged raised the flag again; in the other
        // order the next layout would resize once more.
        needsResize = false;
    }

    private int textHeight(CharSequence text, TextPaint paint, int width, float textSize) {
        paint.setTextSize(textSize);
        // Height includes font padding because includepad is true here.
        return new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), true).getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (strokeColor != 0 && layout != null) {
            // 先用描边色画一遍加粗的文字，再正常画文字
            TextPaint paint = getPaint();
            int color = paint.getColor();
            Paint.Style style = paint.getStyle();
            float strokeWidth = paint.getStrokeWidth();
            paint.setStyle(Paint.Style.STROKE);
            // Outline width is one eighth of the text size, e.g. 8 px for 64 px text; STROKE draws
            // along glyph edges, so half of it shows around the fill drawn next.
            paint.setStrokeWidth(getTextSize() / 8);
            paint.setColor(strokeColor);

            // Repeats TextView's vertical gravity offset so the outline lines up with the text
            // super draws; center and bottom are handled, any other gravity draws from the top.
            int boxHeight = getHeight() - getExtendedPaddingTop() - getExtendedPaddingBottom();
            int offset = 0;
            int gravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
            if (gravity == Gravity.CENTER_VERTICAL) {
                offset = (boxHeight - layout.getHeight()) / 2;
            } else if (gravity == Gravity.BOTTOM) {
                offset = boxHeight - layout.getHeight();
            }
            canvas.save();
            canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop() + offset);
            layout.draw(canvas);
            canvas.restore();

            // The shared paint is restored before super.onDraw; otherwise the text itself would be
            // drawn as an outline in the stroke color.
            paint.setStyle(style);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(color);
        }
        super.onDraw(canvas);
    }
}
