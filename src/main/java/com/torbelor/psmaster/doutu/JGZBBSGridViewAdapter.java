/*
 * Feeds a grid of local images in four square columns, loading each through Fresco scaled to the
 * cell size with animation playback off. Item views are recycled through a ViewHolder kept in the
 * view tag, and every bind refreshes the image, the holder's model and the checked state. Whether
 * an image is shown as selected is asked of PickImageManager on each bind, so the adapter holds no
 * selection state of its own. setImages only swaps the list; the grid shows the new list after
 * notifyDataSetChanged.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.torbelor.psmaster.R;

import java.util.List;

/**
 * 显示图片选择界面的图片列表的Adapter
 */
public class JGZBBSGridViewAdapter extends BaseAdapter {
    /**
     * May be null; getCount then reports zero, while getItem and getView index it directly.
     */
    private List<JGZImgModel> images;
    private Context context;
    private PickImageManager imageManager;
    /**
     * Set on every item root; the clicked view's tag carries the ViewHolder and so the bound
     * image.
     */
    private View.OnClickListener itemClickListener;
    /**
     * @param images 本地图片列表
     */
    public JGZBBSGridViewAdapter(Context context, List<JGZImgModel> images, View.OnClickListener itemClickListener) {
        new Uri.Builder().scheme("file");
        this.context = context;
        imageManager = PickImageManager.getInstance(context);
        this.images = images;
        this.itemClickListener = itemClickListener;
    }

    /**
     * 设置当前Adapter里，用于绑定到列表里面的图片集合
     *
     * @param images 新的图片并集
     */
    public void setImages(List<JGZImgModel> images) {
        this.images = images;
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids change when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.item_select_more_pic, null);

            // 照片
            holder.picView = (SimpleDraweeView) view.findViewById(R.id.pic_select);

            // Before the first layout the parent width can be 0, so the screen_width dimension is
            // used instead.
            int parentWidth = parent.getWidth();
            if (parentWidth <= 0) {
                parentWidth = context.getResources().getDimensionPixelOffset(R.dimen.screen_width);
            }

            // 空白区域
            int space = context.getResources().getDimensionPixelOffset(R.dimen.select_pic_space);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.picView.getLayoutParams();
            // Four cells share the width with three gaps; for example, a width of 1080 and a space
            // of 12 give (1080 - 36) / 4 = 261 px.
            int size = (parentWidth - space * 3) / 4;
            params.width = size;
            params.height = size;
            holder.picView.setLayoutParams(params);

            // 半透明背景
            ImageView bgView = (ImageView) view.findViewById(R.id.select_background);
            holder.maskView = bgView;

            CheckBox checkBox = (CheckBox) view.findViewById(R.id.check_box_select);
            holder.checkBox = checkBox;

            view.setOnClickListener(itemClickListener);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // 描述图片model
        JGZImgModel model = images.get(position);
        // Updated on every bind so the click listener reads the image now at this position.
        holder.image = model;
        view.setTag(holder);

        final Uri uri = model.getEmotionUri();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.picView.getLayoutParams();

        // Recomputes the size if these params have no positive size, since ResizeOptions below
        // needs the cell dimensions.
        if (params.width <= 0 || params.height <= 0) {
            int parentWidth = parent.getWidth();
            if (parentWidth <= 0) {
                parentWidth = context.getResources().getDimensionPixelOffset(R.dimen.screen_width);
            }

            // 空白区域宽度
            int space = context.getResources().getDimensionPixelOffset(R.dimen.select_pic_space);
            int size = (parentWidth - space * 3) / 4;
            params.width = size;
            params.height = size;
            holder.picView.setLayoutParams(params);
        }

        final ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
        // Asks Fresco to decode near the cell size instead of the full image.
        ResizeOptions resizeOptions = new ResizeOptions(params.width, params.height);
        builder.setResizeOptions(resizeOptions);

        final AbstractDraweeControllerBuilder draweeControllerBuilder =
                Fresco.newDraweeControllerBuilder();

        draweeControllerBuilder
                .setImageRequest(builder.build());
        ((PipelineDraweeControllerBuilder) draweeControllerBuilder)
                .setOldController(holder.picView.getController());

        ((PipelineDraweeControllerBuilder) draweeControllerBuilder)
                .setAutoPlayAnimations(false);

        AbstractDraweeController controller =
                ((PipelineDraweeControllerBuilder) draweeControllerBuilder).build();

        holder.picView.setController(controller);

        // 如果当前照片已经选择的，则显示选中的样式
        if (imageManager.isSelected(model)) {
            holder.checkBox.setChecked(true);
            holder.maskView.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setChecked(false);
            holder.maskView.setVisibility(View.INVISIBLE);
        }

        return view;
    }



    public class ViewHolder {
        public SimpleDraweeView picView;
        public CheckBox checkBox;
        public ImageView maskView;// 半透明遮罩，每次选中的背景
        public JGZImgModel image;
    }
}
