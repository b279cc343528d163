/*
 * Data binding adapters that load an image Uri into a SimpleDraweeView through Fresco, playing
 * animated images automatically.
 */
package com.torbelor.psmaster.doutu;

import android.databinding.BindingAdapter;
import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class DoutuBindingAdapters {
    @BindingAdapter("frescoImage")
    public static void loadImage(SimpleDraweeView simpleDraweeView, Uri imageUri) {
        // The builder is kept as the abstract type, so the cast is needed to reach the pipeline
        // builder's build method.
        AbstractDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setUri(imageUri);
        builder.setAutoPlayAnimations(true);
        simpleDraweeView.setController(((PipelineDraweeControllerBuilder) builder).build());
    }

    @BindingAdapter("fresco:resize_image")
    public static void loadResizedImage(SimpleDraweeView simpleDraweeView, Uri imageUri) {
        // A null Uri leaves the view and its current controller as they are.
        if (imageUri != null) {
            ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(imageUri);

            int width = simpleDraweeView.getWidth();
            int height = simpleDraweeView.getHeight();

            // Resizing applies only once the view has been measured; before layout the width and
            // height are zero and the image is requested at full size.
            if (width > 0 && height > 0) {
                imageRequestBuilder.setResizeOptions(new ResizeOptions(width, height));
            }

            AbstractDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
            controllerBuilder.setImageRequest(imageRequestBuilder.build());
            // Passing the old controller lets Fresco reuse it for the new request.
            controllerBuilder.setOldController(simpleDraweeView.getController());
            controllerBuilder.setAutoPlayAnimations(true);

            simpleDraweeView.setController(((PipelineDraweeControllerBuilder) controllerBuilder).build());
        }
    }
}
