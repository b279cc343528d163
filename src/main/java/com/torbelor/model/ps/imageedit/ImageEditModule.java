/*
 * Dagger module that exposes ImageEditPresenter as the SubActivityScope image edit presenter.
 */
package com.torbelor.model.ps.imageedit;

import com.torbelor.model.dagger.scope.SubActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class ImageEditModule {
    @SubActivityScope
    @Provides
    ImageEditContract.Presenter providePresenter(ImageEditPresenter presenter) {
        return presenter;
    }
}
