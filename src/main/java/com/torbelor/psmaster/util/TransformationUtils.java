package com.torbelor.psmaster.util;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

public  class TransformationUtils extends ImageViewTarget<Bitmap> {


    @Override
    protected void setResource(@Nullable Bitmap resource) {
        if (resource == null) {
            return;
        }
        view.setImageBitmap(resource);
        int bitmapWidth = resource.getWidth();//获取位图的宽
        int bitmapHeight = resource.getHeight();//获取位图的高
        int viewWidth = this.view.getWidth();//获取控件的宽
        ViewGroup.LayoutParams layoutParams = this.view.getLayoutParams();
        // Before layout getWidth() is 0, so the width from the layout params, or else the bitmap's own width, is used instead.
        if (viewWidth <= 0) {
            viewWidth = layoutParams.width > 0 ? layoutParams.width : bitmapWidth; //适配包裹内容
        }

        double dx = 0.2;
        // dx scales both terms and cancels out, so this is viewWidth / bitmapWidth, e.g. 1080 /
        // 540 = 2.0.
        float vScale = (float) (viewWidth * dx) / (float) (bitmapWidth * dx);

        // The height keeps the bitmap's aspect ratio at the view width: a 540x300 bitmap in a
        // 1080-wide view gets 600.
        int h = (int) (bitmapHeight * vScale);

        layoutParams.height = h;
        this.view.setLayoutParams(layoutParams);

    }

    protected  TransformationUtils(ImageView view) {
        super(view);
    }
}
