/*
 * Three-column RecyclerView grid for an image cursor that routes item clicks by mode. In edit mode
 * a click asks the listener to toggle the selection and marks the item view selected with the
 * answer; otherwise it asks for a preview. setSelectedImages and setOnImageClickListener should
 * come before setCursor, which builds a new adapter from the current list, and setIsEdit needs
 * setCursor to have run first. The adapter's cursor is closed when the view leaves the window.
 */
package com.torbelor.psmaster.myproduct;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.torbelor.model.image.Image;
import com.torbelor.model.util.SizeUtil;

import java.util.ArrayList;

public class MyProductRv extends RecyclerView {
    private Callback callback;
    private boolean isEdit;
    private MyProductAdapter adapter;
    private ArrayList<Image> selectedImages;
    /**
     * isEdit is read at click time, so a mode switch applies to the next click without rebuilding
     * the adapter; clickListener must be set before any click.
     */
    private MyProductAdapter.Callback adapterCallback = new MyProductAdapter.Callback() {
        @Override
        public void onImageClick(View v, Image image) {
            if (isEdit) {
                boolean shouldSelect = clickListener.toggleSelection(image);
                v.setSelected(shouldSelect);
            } else {
                clickListener.onImageClick(image);
            }
        }
    };
    private OnImageClickListener clickListener;

    public MyProductRv(Context context) {
        this(context, null);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // 关闭Cursor
        if (adapter != null) {
            adapter.closeCursor();
        }
    }

    public MyProductRv(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        setBackgroundColor(Color.parseColor("#f8f8f8"));
        setLayoutManager(new GridLayoutManager(context, 3));
        addItemDecoration(new Decoration(context));
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Passes the selectedImages reference held at this moment, so setSelectedImages must come
     * earlier for the adapter to see the list.
     */
    public void setCursor(Cursor cursor) {
        adapter = new MyProductAdapter(getContext(), cursor, selectedImages, adapterCallback);
        setAdapter(adapter);
    }

    /**
     * Requires setCursor first, because adapter is dereferenced without a check.
     */
    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
        adapter.setSelectMode(isEdit);
        if (callback != null) {
            callback.onEditModeChanged(this.isEdit);
        }
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        clickListener = listener;
    }

    public void setSelectedImages(ArrayList<Image> selectedImages) {
        this.selectedImages = selectedImages;
    }

    public void toggleEdit() {
        setIsEdit(!isEdit);
    }

    interface OnImageClickListener {
        void onImageClick(Image image);

        boolean toggleSelection(Image image);
    }

    interface Callback {
        void onEditModeChanged(boolean isEdit);
    }

    private static class Decoration extends RecyclerView.ItemDecoration {
        private int spacing;
        private Context context;

        Decoration(Context context) {
            this.context = context;
            spacing = SizeUtil.dpToPx(12, context);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            int position = parent.getChildAdapterPosition(view);
            int spanSize = 3;
            int column = position % spanSize;

            if (position < spanSize) {
                outRect.top = SizeUtil.dpToPx(10, context);
            }

            outRect.bottom = SizeUtil.dpToPx(12, context);
            outRect.left = spacing * (spanSize - column) / spanSize;
            outRect.right = spacing * (column + 1) / spanSize;
        }
    }
}
