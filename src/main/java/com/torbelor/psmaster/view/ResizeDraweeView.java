/*
 * Loads an image through Fresco. When the final image is set, it passes the view and the image's
 * width and height from ImageInfo to a ResizeListener, which adjusts the view's size.
 */
package com.torbelor.psmaster.view;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * 图片加载完成后把图片的原始宽高告诉ResizeListener，由它调整View的大小
 */
public class ResizeDraweeView extends SimpleDraweeView {
    public interface ResizeListener {
        /**
         * width and height are the loaded image's dimensions as reported by Fresco's ImageInfo.
         */
        void onResize(SimpleDraweeView view, int width, int height);
    }

    private ResizeListener resizeListener;

    public ResizeDraweeView(Context context) {
        super(context);
    }

    public ResizeDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizeDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setResizeListener(ResizeListener resizeListener) {
        this.resizeListener = resizeListener;
    }

    @Override
    public void setImageURI(Uri uri, Object callerContext) {
        // A controller is built so a listener can be attached. The old controller is passed for
        // reuse, and animated images start playing by themselves.
        setController(Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setCallerContext(callerContext)
                .setAutoPlayAnimations(true)
                .setOldController(getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        // If no listener is set when the image arrives, the size is not reported,
                        // and setting a listener later does not replay it.
                        if (resizeListener != null && imageInfo != null) {
                            resizeListener.onResize(ResizeDraweeView.this, imageInfo.getWidth(),
                                    imageInfo.getHeight());
                        }
                    }
                })
                .build());
    }
}
