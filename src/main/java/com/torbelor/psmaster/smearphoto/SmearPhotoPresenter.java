/*
 * Drives the image-editing screen with a target and file manager that are set after construction
 * and may be null. Each operation runs its target call on the io scheduler, delivers the result on
 * the main thread, and hides the loading that it showed on both success and error. Without a
 * target, loadCurrent and reset do nothing; save also needs the file manager. The constructor
 * registers this presenter with its view.
 */
package com.torbelor.psmaster.smearphoto;

import android.support.annotation.Nullable;

import com.torbelor.model.file.BuguaFile;
import com.torbelor.model.file.FileManager;
import com.torbelor.model.ps.BitmapCacheFileTarget;
import com.torbelor.model.ps.ITarget;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SmearPhotoPresenter implements SmearPhotoContract.Presenter {

    private final SmearPhotoContract.View<BitmapCacheFileTarget.BitmapCache> view;
    @Nullable
    private ITarget<BitmapCacheFileTarget.BitmapCache> target;
    @Nullable
    private FileManager fileManager;

    public SmearPhotoPresenter(SmearPhotoContract.View<BitmapCacheFileTarget.BitmapCache> view) {
        this.view = view;
        // The view receives this presenter during construction.
        view.setPresenter(this);
    }

    @Override
    public void loadCurrent() {
        if (target != null) {
            // Loading is shown only when a request will actually run.
            view.showLoading(false);
            target.getCurrent()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<BitmapCacheFileTarget.BitmapCache>() {
                        @Override
                        public void call(BitmapCacheFileTarget.BitmapCache cache) {
                            showCache(cache);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            showError(throwable);
                        }
                    });
        }
    }

    @Override
    public void hideLoading() {
        view.hideLoading();
    }

    @Override
    public void reset() {
        if (target != null) {
            view.showLoading(false);
            target.reset().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<BitmapCacheFileTarget.BitmapCache>() {
                        @Override
                        public void call(BitmapCacheFileTarget.BitmapCache cache) {
                            showCache(cache);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            showError(throwable);
                        }
                    });
        }
    }

    @Override
    public void setTarget(@Nullable ITarget<BitmapCacheFileTarget.BitmapCache> target) {
        this.target = target;
        // The zoom is reset before loading, so the new target's image starts unzoomed.
        view.resetZoom();
        loadCurrent();
    }

    @Override
    public void setFileManager(@Nullable FileManager fileManager) {
        this.fileManager = fileManager;
    }

    private void showError(Throwable throwable) {
        // A failed load or reset shows the throwable's message and clears the loading.
        view.showToast(throwable.getMessage());
        view.hideLoading();
    }

    private void showCache(BitmapCacheFileTarget.BitmapCache cache) {
        // The image is displayed before the loading is hidden.
        view.showCache(cache);
        view.hideLoading();
    }

    @Override
    public void save() {
        // Both must be set; otherwise no loading is shown and nothing is saved.
        if (target != null && fileManager != null) {
            view.showLoading(false);
            target.compress()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<BuguaFile>() {
                        @Override
                        public void call(BuguaFile result) {
                            // The loading is hidden before showResult opens the result screen.
                            view.hideLoading();
                            view.showResult(result);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            view.hideLoading();
                            view.showToast(throwable.getMessage());
                        }
                    });
        }
    }
}
