/*
 * A draggable text box: a frame holding a wrapper frame that holds an auto-resizing EditText,
 * moved by translation inside the rectangle given to the constructor. Callers construct it, give
 * it layout params, then call init, which adds the children, centres the box from those params and
 * installs the drag handler. Selection tints the wrapper and notifies the processor, and
 * getTextBitmap with getOffsetX and getOffsetY gives the text's image and its position in the
 * parent.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * 可拖动的文字框：内容是一个自动缩放字号的输入框，拖动范围为构造时给出的矩形
 */
public class CombEditTextArea extends FrameLayout {
    /**
     * Told when the box is selected or deselected; the processor may be null.
     */
    public interface ICombEditTextProcessor {
        void onEditAreaSelected(CombEditTextArea area);

        void onEditAreaDeselected(CombEditTextArea area);
    }

    private final ICombEditTextProcessor processor;
    private final int startX;
    private final int startY;
    private final int endX;
    private final int endY;
    private final FrameLayout contentWrapper;
    private final AutoResizeEditText editText;
    /**
     * Raw screen coordinates of the previous touch event, used to turn each move into a delta.
     */
    private float lastX;
    private float lastY;

    public CombEditTextArea(Context context, ICombEditTextProcessor processor, int startX, int startY,
                            int endX, int endY) {
        super(context);
        this.processor = processor;
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        contentWrapper = new FrameLayout(context);
        editText = new AutoResizeEditText(context);
    }

    /**
     * 加入输入框并放到拖动范围的中间
     */
    public void init() {
        editText.setGravity(Gravity.CENTER);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
        editText.setTextColor(Color.BLACK);
        editText.setHint("请输入文字");
        contentWrapper.addView(editText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        addView(contentWrapper, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Centring reads the width and height in the layout params, so they must be set before
        // init; with no params the box stays at translation 0. E.g. range 0..600 with width 200
        // gives translationX 200.
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            setTranslationX(startX + Math.max(0, (endX - startX - params.width) / 2f));
            setTranslationY(startY + Math.max(0, (endY - startY - params.height) / 2f));
        }
        editText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return drag(event);
            }
        });
    }

    private boolean drag(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                // Every press selects the box and notifies the processor, even when it is already
                // selected.
                setSelected(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // New position is the current translation plus the finger's raw movement since the
                // last event.
                float x = getTranslationX() + event.getRawX() - lastX;
                float y = getTranslationY() + event.getRawY() - lastY;
                // Keeps the left edge within startX..endX - width; if the box is wider than the
                // range, max wins and it pins to startX.
                setTranslationX(Math.max(startX, Math.min(endX - getWidth(), x)));
                setTranslationY(Math.max(startY, Math.min(endY - getHeight(), y)));
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            default:
                break;
        }
        // Returning false lets the EditText still receive the touch, so focus and cursor placement
        // keep working while dragging.
        return false;
    }

    public View getContentWrapper() {
        return contentWrapper;
    }

    public EditText getEditText() {
        return editText;
    }

    public void setMinWidth(int minWidth) {
        setMinimumWidth(minWidth);
    }

    public void setMinHeight(int minHeight) {
        setMinimumHeight(minHeight);
    }

    public void setEditBgTransparent(boolean transparent) {
        // Otherwise a translucent black backdrop with alpha 0x33 (about 20%).
        editText.setBackgroundColor(transparent ? Color.TRANSPARENT : 0x33000000);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // A light blue tint marks the selected box.
        contentWrapper.setBackgroundColor(selected ? 0x223F7FE0 : Color.TRANSPARENT);
        if (processor == null) {
            return;
        }
        if (selected) {
            processor.onEditAreaSelected(this);
        } else {
            processor.onEditAreaDeselected(this);
        }
    }

    public void setText(String text) {
        editText.setText(text);
        // Puts the cursor at the end; text must not be null since its length is read.
        editText.setSelection(text.length());
    }

    public void setGravity(int gravity) {
        editText.setGravity(gravity);
    }

    public void setEditTextColor(int color) {
        editText.setTextColor(color);
    }

    /**
     * null 恢复纯色
     */
    public void setShaderColor(int[] colors) {
        editText.setGradientColor(colors);
    }

    public float getOffsetX() {
        // Adds the translation and each nested left position down to the EditText, giving its x in
        // this box's parent coordinates.
        return getTranslationX() + getLeft() + contentWrapper.getLeft() + editText.getLeft();
    }

    public float getOffsetY() {
        return getTranslationY() + getTop() + contentWrapper.getTop() + editText.getTop();
    }

    /**
     * 输入框中文字的图像（不含背景），输入框尚未布局时为 null
     */
    public Bitmap getTextBitmap() {
        // A zero size means layout has not run, and createBitmap rejects zero dimensions.
        if (editText.getWidth() == 0 || editText.getHeight() == 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(editText.getWidth(), editText.getHeight(), Bitmap.Config.ARGB_8888);
        android.graphics.drawable.Drawable background = editText.getBackground();
        // The background is removed only for this draw and put back right after, so the bitmap
        // holds the text alone while the view looks unchanged.
        editText.setBackground(null);
        editText.draw(new Canvas(bitmap));
        editText.setBackground(background);
        return bitmap;
    }
}
