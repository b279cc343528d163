/*
 * RecyclerView adapter that shows the user's chosen image files and puts a check mark on the
 * selected ones. Each item reads path and selected from MyProductActivity.Images in the shared
 * list. Taps go to the registered onClickListener with the position and the check view. The
 * adapter never changes the selected flags, so the caller must update the list and refresh the
 * item for the mark to stay in sync.
 */
package com.torbelor.psmaster.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.myproduct.MyProductActivity;

import java.io.File;
import java.util.List;

/**
 * 我的作品“发现”页中自己选的图片，选中的显示勾选标记
 */
public class AddImageAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Held by reference, not copied; the caller's changes appear after a notify call.
     */
    private List<MyProductActivity.Images> images;
    private onClickListener listener;

    public AddImageAdapter(Context context, List<MyProductActivity.Images> images) {
        this.context = context;
        this.images = images;
    }

    public interface onClickListener {
        /**
         * Receives the check ImageView so the caller can toggle the mark directly.
         */
        void click(int position, ImageView check);
    }

    public void setOnItemClickListener(onClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching; RecyclerView attaches the item itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_production, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        final MyViewHolder holder = (MyViewHolder) viewHolder;
        MyProductActivity.Images image = images.get(position);
        // Glide loads the local file asynchronously into the recycled ImageView.
        Glide.with(context).load(new File(image.path)).into(holder.image);
        // The indicator and the item's selected state are both set on every bind, so a recycled
        // holder never keeps the previous item's mark.
        holder.check.setVisibility(image.selected ? View.VISIBLE : View.GONE);
        holder.itemView.setSelected(image.selected);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reports the position captured when this item was bound, together with the
                    // check view of the same holder.
                    listener.click(position, holder.check);
                }
            }
        });
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView check;

        MyViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
            // The check mark is the view with id indicator.
            check = (ImageView) itemView.findViewById(R.id.indicator);
        }
    }
}
