/*
 * Builds the filter screen's presenter from the target observable inherited from the parent graph
 * and an ImageFilterImpl, then wraps both in an ImageFilterPresenter.
 */
package com.torbelor.psmaster.dagger.module;

import com.torbelor.model.dagger.scope.SubActivityScope;
import com.torbelor.model.ps.BitmapCacheFileTarget;
import com.torbelor.model.ps.ITarget;
import com.torbelor.model.ps.imagefilter.ImageFilterImpl;
import com.torbelor.psmaster.smearphoto.ImageFilterContract;
import com.torbelor.psmaster.smearphoto.ImageFilterPresenter;

import dagger.Module;
import dagger.Provides;

import rx.Observable;

@Module
public class ImageFilterPicBoardPresenterModule {
    /**
     * SubActivityScope keeps one presenter per component instance, so repeated injections within
     * the same filter component share it.
     */
    @SubActivityScope
    @Provides
    ImageFilterContract.Presenter provideImageFilterPresenter(
            Observable<ITarget<BitmapCacheFileTarget.BitmapCache>> targetObservable,
            ImageFilterImpl imageFilter) {
        return new ImageFilterPresenter(targetObservable, imageFilter);
    }
}
