/*
 * Activity-scoped subcomponent built from an ImageCropModule that carries the image file; inject
 * supplies the activity's presenter observable.
 */
package com.torbelor.psmaster.image;

import com.torbelor.model.dagger.scope.ActivityScope;
import com.torbelor.model.image.ImageCropModule;

import dagger.Subcomponent;

/**
 * 图片裁剪
 */
@ActivityScope
@Subcomponent(modules = {ImageCropModule.class})
public interface ImageCropComponent {
    void inject(ImageCropActivity activity);
}
