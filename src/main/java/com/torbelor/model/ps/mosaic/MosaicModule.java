/*
 * Dagger module for mosaic that binds IBitmapMosaic to BitmapMosaicJava and the presenter
 * interface to MosaicPresenter. Both bindings are in SubActivityScope, so one component reuses one
 * of each.
 */
package com.torbelor.model.ps.mosaic;

import com.torbelor.model.dagger.scope.SubActivityScope;
import com.torbelor.model.image.BitmapMosaicJava;
import com.torbelor.model.image.IBitmapMosaic;

import dagger.Module;
import dagger.Provides;

@Module
public class MosaicModule {
    @SubActivityScope
    @Provides
    IBitmapMosaic provideBitmapMosaic(BitmapMosaicJava bitmapMosaic) {
        return bitmapMosaic;
    }

    @SubActivityScope
    @Provides
    MosaicContract.Presenter providePresenter(MosaicPresenter presenter) {
        return presenter;
    }
}
