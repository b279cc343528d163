/*
 * Supplies, per activity scope, an Observable that lazily builds a bitmap-cache target. That
 * target wraps a file target at the path given to the module. The built target is kept in a field
 * of the module instance, so later subscriptions and later provides from the same module reuse it
 * instead of building again.
 */
package com.torbelor.model.dagger.module;

import com.torbelor.model.dagger.scope.ActivityScope;
import com.torbelor.model.file.FileManager;
import com.torbelor.model.ps.BitmapCacheFileTarget;
import com.torbelor.model.ps.FileTarget;
import com.torbelor.model.ps.ITarget;
import com.torbelor.model.ps.photofilter.ISmearPhotoFileFilter;
import com.torbelor.model.ps.photofilter.SmearPhotoFileFilterImpl;

import dagger.Provides;

import java.io.File;

import rx.Observable;
import rx.functions.Func0;

@dagger.Module
public class SmearTargetModule {
    private final String cacheFilePath;
    /**
     * Null until the first subscription builds it. After that it is shared by every Observable
     * this module hands out.
     */
    private ITarget<BitmapCacheFileTarget.BitmapCache> cachedTarget;

    public SmearTargetModule(String cacheFilePath) {
        this.cacheFilePath = cacheFilePath;
    }

    @ActivityScope
    @Provides
    Observable<ITarget<BitmapCacheFileTarget.BitmapCache>> provideSmearTarget(final FileManager fileManager, final ISmearPhotoFileFilter photoFileFilter) {
        // When the target already exists, it is emitted at once without deferring.
        if (cachedTarget != null) {
            return Observable.just(cachedTarget);
        }

        // defer postpones building the file targets until subscription, so the work runs on
        // whatever scheduler the subscriber uses.
        return Observable.defer(new Func0<Observable<ITarget<BitmapCacheFileTarget.BitmapCache>>>() {
            @Override
            public Observable<ITarget<BitmapCacheFileTarget.BitmapCache>> call() {
                // Checked again because an earlier subscription may have built the target after
                // this Observable was provided.
                if (cachedTarget != null) {
                    return Observable.just(cachedTarget);
                }

                FileTarget fileTarget = new FileTarget(new File(cacheFilePath), fileManager, photoFileFilter);
                // The file target is wrapped in the bitmap cache and stored, so later calls take
                // the early return.
                cachedTarget = new BitmapCacheFileTarget(fileTarget, fileManager);
                return Observable.just(cachedTarget);
            }
        });
    }

    @ActivityScope
    @Provides
    ISmearPhotoFileFilter provideSmearPhotoFileFilter(SmearPhotoFileFilterImpl impl) {
        // Binds the filter interface to its injectable implementation.
        return impl;
    }

}
