/*
 * Dagger module binding IImagePasteInitLocation to ImagePasteRandomInitLocation, so every
 * injection of the interface receives the random implementation. The binding has no scope
 * annotation.
 */
package com.torbelor.model.ps.imagepaste.module;

import com.torbelor.model.ps.imagepaste.IImagePasteInitLocation;
import com.torbelor.model.ps.imagepaste.impl.ImagePasteRandomInitLocation;

import dagger.Module;
import dagger.Provides;

/**
 * 贴纸初始位置的策略
 */
@Module
public class ImagePasteInitLocationModule {
    @Provides
    IImagePasteInitLocation provideImagePasteInitLocation(ImagePasteRandomInitLocation defaultImp) {
        return defaultImp;
    }
}
