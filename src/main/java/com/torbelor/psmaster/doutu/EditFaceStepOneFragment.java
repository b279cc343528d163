/*
 * Tool bar for the blur step. It switches between paint and eraser, forwards undo, redo, exit and
 * next to the host's Callback, and shows undo and redo as enabled only when the host says so. The
 * host must set the callback before the view is created, and it feeds the blur view's undo/redo
 * state back through setUndoEnabled and setRedoEnabled.
 */
package com.torbelor.psmaster.doutu;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.torbelor.psmaster.R;

public class EditFaceStepOneFragment extends UmengBaseFragment {
    @Bind(R.id.hint)
    View hint;
    @Bind(R.id.eraser)
    TextView eraser;
    @Bind(R.id.paint)
    TextView paint;
    @Bind(R.id.undo)
    ImageView undo;
    @Bind(R.id.redo)
    ImageView redo;

    private Callback callback;

    /**
     * Selection state and tint change together; unchecking clears the colour filter again.
     */
    private void setEraserChecked(boolean checked) {
        eraser.setSelected(checked);
        if (checked) {
            // tint the top drawable of the selected tool
            eraser.getCompoundDrawables()[1].setColorFilter(-3036285, PorterDuff.Mode.MULTIPLY);
        } else {
            eraser.getCompoundDrawables()[1].setColorFilter(null);
        }
    }

    private void setPaintChecked(boolean checked) {
        paint.setSelected(checked);
        if (checked) {
            paint.getCompoundDrawables()[1].setColorFilter(-3036285, PorterDuff.Mode.MULTIPLY);
        } else {
            paint.getCompoundDrawables()[1].setColorFilter(null);
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreateContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.inflate(R.layout.fragment_edit_face_step_1, container);
    }

    @OnClick(R.id.eraser)
    void clickEraser() {
        // Clears the other tool before checking this one, so exactly one tool is highlighted, and
        // only then notifies the host.
        setPaintChecked(false);
        setEraserChecked(true);

        callback.onEraserClick();
    }

    @OnClick(R.id.paint)
    void clickPaint() {
        setPaintChecked(true);
        setEraserChecked(false);

        callback.onPaintClick();
    }

    @OnClick(R.id.redo)
    void clickRedo() {
        callback.onRedo();
    }

    @OnClick(R.id.undo)
    void clickUndo() {
        callback.onUndo();
    }

    @OnClick(R.id.btn_close_hint)
    void closeHint() {
        hint.setVisibility(View.GONE);
    }

    @OnClick(R.id.exit)
    void exit() {
        callback.exit();
    }

    @OnClick(R.id.next)
    void next() {
        callback.next();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (callback == null) {
            // Fails early because every click handler calls the callback without a null check.
            throw new RuntimeException("Must set callback");
        }

        // Starts in paint mode. Going through clickPaint also sends onPaintClick, so the host
        // switches pathBlurView to blur mode.
        paint.performClick();

        // No strokes exist yet, so both history buttons start disabled until the host reports a
        // change.
        undo.setEnabled(false);
        redo.setEnabled(false);
    }

    /**
     * Driven by the blur view's undo/redo state, passed on by the host.
     */
    public void setRedoEnabled(boolean redoEnabled) {
        redo.setEnabled(redoEnabled);
    }

    public void setUndoEnabled(boolean canUndo) {
        undo.setEnabled(canUndo);
    }

    /**
     * Implemented by the host to act on the blur view and step navigation. The host finishes the
     * activity on exit and moves to step two on next.
     */
    public interface Callback {
        void onEraserClick();

        void onRedo();

        void onUndo();

        void onPaintClick();

        void exit();

        void next();
    }
}
