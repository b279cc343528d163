package com.torbelor.psmaster.doutu;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.LinearGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseIntArray;
import android.util.TypedValue;

/**
 * 自定义可自动调整字体大小的 EditText。
 */
public class AutoResizeEditText extends AppCompatEditText {

    public AutoResizeEditText(final Context context) {
        super(context);
        init();
    }

    public AutoResizeEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutoResizeEditText(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private static final int NO_LINE_LIMIT = -1;
    private final RectF textBounds = new RectF();
    /**
     * Fitted pixel sizes keyed by text length, so two texts of equal length share one entry.
     * Emptied whenever the box, the text, the requested size, the line settings or the cache
     * setting changes.
     */
    private final SparseIntArray sizeCache = new SparseIntArray();
    /** Minimum text size for this text view */
    private float minTextSize;
    /** Interface for the size tester, that gives the go, no go result to a specific text size. */
    private SizeTester sizeTester;
    /** Max width in pixels this text view can be. Initialized to a value <= 0 so that it will be changed upon the first layout */
    private int widthLimit;
    /** Text size that is set from code. This acts as a starting point for resizing. */
    private float textSize;
    /** Text view line spacing multiplier. Used to determine on screen text height */
    private float lineSpacingMultiplier = 1.0f;
    /** Text view additional line spacing. Used to determine on screen text height */
    private float lineSpacingExtra = 0.0f;
    /** Cache flag. */
    private boolean enableSizeCache = true;
    @Nullable
    private TextPaint measurePaint;
    /**
     * Original lines
     */
    private int maxLines;
    /**
     * Flag for whether initialization has finished
     */
    private boolean initializationComplete = false;

    private int[] gradientColors;

    private int getCustomMaxLines() {
        return maxLines;
    }

    /**
     * Horizontal gradient from x 0 to w; MIRROR reflects it beyond both ends. Nothing changes when
     * no colours were set.
     */
    private void setShader(int w) {
        if (gradientColors != null) {
            Shader shader = new LinearGradient(
                    0, 0,
                    w, 0,
                    gradientColors,
                    null,
                    Shader.TileMode.MIRROR);
            getPaint().setShader(shader);
        }
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        // The cached sizes were fitted to the old box, so they are dropped before anything can
        // refit for the new one.
        sizeCache.clear();
        super.onSizeChanged(w, h, oldw, oldh);


        // Only a real change of dimensions refits; the shader is rebuilt either way so the
        // gradient spans the new width.
        if (w != oldw || h != oldh) {
            requestAutofit();
        }
        setShader(w);
    }


    @Override
    protected void onTextChanged(final CharSequence text, final int start,
                                 final int lengthBefore, final int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        requestAutofit();
    }


    public void setEnableSizeCache(final boolean enableSizeCache) {
        this.enableSizeCache = enableSizeCache;
        sizeCache.clear();
        autofit();
    }

    /**
     * Null removes the shader. Before layout getWidth() is 0; onSizeChanged later rebuilds the
     * gradient with the real width.
     */
    public void setGradientColor(int[] colors) {
        gradientColors = colors;

        if (gradientColors != null) {
            Shader shader = new LinearGradient(
                    0, 0,
                    getWidth(), 0,
                    gradientColors,
                    null,
                    Shader.TileMode.MIRROR);
            getPaint().setShader(shader);
        } else {
            getPaint().setShader(null);
        }
        // Setting the same text again runs onTextChanged, so the view refits and redraws; the
        // cursor is then put back at the end.
        String text = getText().toString();
        setText(text);
        setSelection(text.length());
    }

    @Override
    public void setLineSpacing(final float add, final float mult) {
        super.setLineSpacing(add, mult);
        lineSpacingMultiplier = mult;
        lineSpacingExtra = add;
        requestAutofit();
    }


    @Override
    public void setLines(final int maxlines) {
        super.setLines(maxlines);
        // The size tester reads this copy, so every line-limit setter has to update it.
        maxLines = maxlines;
        requestAutofit();
    }

    @Override
    public void setMaxLines(final int maxlines) {
        super.setMaxLines(maxlines);
        maxLines = maxlines;
        requestAutofit();
    }

    /**
     * Set the lower text size limit and recalculate the text size
     */
    public void setMinTextSize(final float minTextSize) {
        this.minTextSize = minTextSize;
        requestAutofit();
    }


    @Override
    public void setSingleLine() {
        super.setSingleLine();
        maxLines = 1;
        requestAutofit();
    }

    /**
     * The value is kept as given, with no unit conversion, and becomes the pixel upper bound of
     * the search.
     */
    @Override
    public void setTextSize(final float size) {
        textSize = size;
        sizeCache.clear();
        autofit();
    }


    @Override
    public void setTypeface(final Typeface tf) {
        // The measuring paint follows the new typeface. This can run inside the superclass
        // constructor, where requestAutofit does nothing yet.
        if (measurePaint == null)
            measurePaint = new TextPaint(getPaint());
        measurePaint.setTypeface(tf);
        super.setTypeface(tf);
        requestAutofit();
    }

    /**
     * Re size the font so the specified text fits in the text box assuming the text box is the
     * specified width.
     */
    private int getCachedTextSize(final int min,
                                  final int max,
                                  final SizeTester sizeTester,
                                  final RectF availableSpace) {
        // If we are not caching the result size, just calculate it
        if (!enableSizeCache)
            return binarySearchTextSize(min, max, sizeTester, availableSpace);
        // Try to find the the size of the text in the cache
        final String text = getText().toString();
        // Only the length is used, so the empty text has key 0.
        final int key = text == null ? 0 : text.length();
        final int size = sizeCache.get(key);
        // SparseIntArray returns 0 for a missing key, so 0 is the miss marker here.
        if (size != 0)
            return size;
        // The text was not in the cache, resize
        final int newSize = binarySearchTextSize(min, max, sizeTester, availableSpace);
        // Cache the resized text size
        sizeCache.put(key, newSize);
        return newSize;
    }

    /** Binary search for best size */
    private int binarySearchTextSize(int start, int end, final SizeTester sizeTester, final RectF availableSpace) {
        // Tries sizes from start up to end - 1.
        int lastBest = start;
        int low = start;
        int high = end - 1;
        while (low <= high) {
            // + binds tighter than >>>, so this is (low + high) >>> 1. The unsigned shift keeps
            // the midpoint positive even if the sum overflows. For example, low 12 and high 39
            // give 25.
            final int middle = low + high >>> 1;
            final int result = sizeTester.testSize(middle, availableSpace);
            // The tester in init() returns only -1 (fits) or 1 (too large), so the loop ends when
            // low passes high, not on a 0.
            if (result < 0) {
                lastBest = low;
                low = middle + 1;
            } else if (result > 0) {
                high = middle - 1;
                lastBest = high;
            } else
                return middle;
        }
        return lastBest;
    }

    /**
     * Set all the values for this auto-fit text view at the start from default parameters
     */
    private void init() {
        // 12sp as the default minimum text size
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources()
                .getDisplayMetrics());
        // getTextSize() is already in pixels; it becomes the starting upper bound.
        textSize = getTextSize();
        // The field initializers run after the superclass constructor, so the spacing it applied is read back.
        lineSpacingMultiplier = getLineSpacingMultiplier();
        lineSpacingExtra = getLineSpacingExtra();
        // Still 0 means no line setter ran during the superclass constructor, which is taken as no
        // limit.
        if (maxLines == 0)
            maxLines = NO_LINE_LIMIT;
        // 初始化
        sizeTester = new SizeTester() {
            final RectF bounds = new RectF();

            @SuppressWarnings("deprecation")
            @Override
            public int testSize(final int suggestedSize, final RectF availableSpace) {
                if (measurePaint == null) {
                    // A copy, so changing its size while testing never alters the paint used for
                    // drawing.
                    measurePaint = new TextPaint(getPaint());
                    measurePaint.setTypeface(getTypeface());
                }
                measurePaint.setTextSize(suggestedSize);
                final String text = getText().toString();

                // A single line is measured unwrapped: height is the font spacing, width the whole
                // text width.
                final boolean singleline = getCustomMaxLines() == 1;
                if (singleline) {
                    bounds.bottom = measurePaint.getFontSpacing();
                    bounds.right = measurePaint.measureText(text);
                } else {
                    // Wraps at widthLimit, which autofit sets before any test runs.
                    final StaticLayout layout = new StaticLayout(text, measurePaint,
                            widthLimit, Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier,
                            lineSpacingExtra, true);

                    Log.d("NLN", "Current Lines = " + Integer.toString(layout.getLineCount()));
                    Log.d("NLN", "Max Lines = " + Integer.toString(getCustomMaxLines()));
                    // More lines than allowed counts as too large, whatever the height.
                    if ((getCustomMaxLines() != NO_LINE_LIMIT) && (layout.getLineCount() > getCustomMaxLines()))
                        return 1;
                    bounds.bottom = layout.getHeight();
                    int maxWidth = -1;
                    // The text width is that of the widest wrapped line.
                    for (int i = 0; i < layout.getLineCount(); i++)
                        if (maxWidth < layout.getLineWidth(i))
                            maxWidth = (int) layout.getLineWidth(i);
                    bounds.right = maxWidth;

                }
                // textBounds also starts at 0,0, so contains() compares sizes only.
                bounds.offsetTo(0, 0);
                if (availableSpace.contains(bounds))
                    return -1;
                return 1;
            }
        };
        // Set last. Overrides called from the superclass constructor reach autofit before this
        // point and must return early.
        initializationComplete = true;
    }

    private void requestAutofit() {
        if (initializationComplete)
            sizeCache.clear();
        autofit();
    }

    /**
     * Resize the text size with specified width and height
     */
    private void autofit() {
        if (!initializationComplete) return;

        // Truncated to whole pixels because the search works on ints.
        final int minTextSize = (int) this.minTextSize;

        // Get the height and width of the text view
        final int textHeight = getMeasuredHeight() - getCompoundPaddingBottom()
                - getCompoundPaddingTop();

        final int textWidth = getMeasuredWidth() - getCompoundPaddingLeft()
                - getCompoundPaddingRight();

        widthLimit = textWidth;
        // Before the first measure the width is 0 or less, so nothing is fitted; onSizeChanged
        // tries again.
        if (textWidth <= 0)
            return;

        textBounds.right = textWidth;
        textBounds.bottom = textHeight;

        int maxSize = (int) textSize;

        // Goes to super with an explicit px unit, so the overrides here are bypassed and textSize
        // keeps the requested upper bound.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, getCachedTextSize(minTextSize, maxSize, sizeTester, textBounds));
    }


    @Override
    public void setSingleLine(final boolean singleLine) {
        super.setSingleLine(singleLine);
        // Turning single line off removes the limit entirely rather than restoring an earlier
        // maxLines.
        maxLines = singleLine ? 1 : NO_LINE_LIMIT;
        requestAutofit();
    }

    @Override
    public void setTextSize(final int unit, final float size) {
        final Context c = getContext();
        Resources r;
        // Without a context, the system resources supply the display metrics for the unit
        // conversion.
        if (c == null)
            r = Resources.getSystem();
        else
            r = c.getResources();
        textSize = TypedValue.applyDimension(unit, size, r.getDisplayMetrics());
        sizeCache.clear();
        autofit();

    }

    // Interface for the textSize tester, returns -1 if text size is too small, 0 if it is the same, and 1 if it is too large
    private interface SizeTester {
        /**
         * The implementation in init() returns -1 when the text fits availableSpace and 1 when it
         * does not.
         */
        int testSize(int suggestedSize, RectF availableSpace);
    }

}
