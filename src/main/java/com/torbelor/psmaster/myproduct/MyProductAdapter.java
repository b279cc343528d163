/*
 * Adapts a Cursor of images to a RecyclerView. Each bind moves the cursor to the row, builds an
 * Image from it and loads its path with Glide. A cell is marked selected when the images list
 * contains that Image. Clicks go from each holder through one shared listener, which turns the
 * position back into an Image and passes it to the Callback. A null or closed cursor counts as
 * zero items.
 */
package com.torbelor.psmaster.myproduct;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.esafirm.imagepicker.listeners.OnImageClickListener;
import com.torbelor.model.image.Image;
import com.torbelor.psmaster.R;

import java.util.ArrayList;

class MyProductAdapter extends RecyclerView.Adapter<MyProductAdapter.ImageViewHolder> {
    private final Callback callback;
    /**
     * Selection list from the constructor; membership is tested with contains, so it depends on
     * Image equality.
     */
    private ArrayList<Image> images;
    private Context context;
    private Cursor cursor;
    private boolean selectMode;
    private OnImageClickListener clickListener = new OnImageClickListener() {
        @Override
        public void onImageClick(View view, int adapterPosition) {
            // NO_POSITION means the holder has no current adapter position, so the click is
            // dropped.
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            Image image = getImage(adapterPosition);
            callback.onImageClick(view, image);
        }
    };

    MyProductAdapter(Context context, Cursor cursor, ArrayList<Image> images, Callback callback) {
        this.context = context;
        this.cursor = cursor;
        this.images = images;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        // A null or closed cursor reports 0 items, so the list empties instead of reading an
        // unusable cursor.
        if (isCursorValid(cursor)) {
            return cursor.getCount();
        }

        return 0;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_my_production, parent, false);

        return new ImageViewHolder(view, clickListener);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        Image image = getImage(position);

        // The placeholder shows while the image loads and stays if loading fails.
        RequestOptions options = new RequestOptions().
                placeholder(R.drawable.image_placeholder).
                error(R.drawable.image_placeholder);

        Glide.with(context).asBitmap()
                .load(image.getPath())
                .apply(options)
                .into(holder.imageView);

        // selectMode shows or hides the indicator on every cell at once.
        if (selectMode) {
            holder.indicatorView.setVisibility(View.VISIBLE);
        } else {
            holder.indicatorView.setVisibility(View.GONE);
        }

        holder.itemView.setSelected(images.contains(image));
    }

    private Image getImage(int position) {
        // Each call repositions the one shared cursor, so its position can't be relied on between
        // calls.
        cursor.moveToPosition(position);
        return Image.fromCursor(cursor);
    }

    private boolean isCursorValid(Cursor cursor) {
        return cursor != null && !cursor.isClosed();
    }

    void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        // A full rebind so every cell updates its indicator.
        notifyDataSetChanged();
    }

    void closeCursor() {
        // Afterwards getItemCount returns 0; this requires a non-null cursor.
        cursor.close();
    }

    interface Callback {
        void onImageClick(View view, Image image);
    }

    static class ImageViewHolder extends RecyclerView.ViewHolder {
        private View indicatorView;
        private ImageView imageView;
        private final OnImageClickListener clickListener;

        ImageViewHolder(View itemView, final OnImageClickListener clickListener) {
            super(itemView);

            imageView = (ImageView) itemView.findViewById(R.id.image);
            indicatorView = itemView.findViewById(R.id.indicator);
            this.clickListener = clickListener;

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, not when the holder was bound,
                    // so it reflects any moves since then.
                    ImageViewHolder.this.clickListener.onImageClick(v, getAdapterPosition());
                }
            });
        }
    }
}
