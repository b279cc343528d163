/*
 * Dagger module for the crop activity that holds the source image file and builds the crop
 * presenter lazily. The presenter is wrapped in an Observable, so nothing happens until it is
 * subscribed. On subscription, a new JPEG cache file is created and the smear-photo filter writes
 * output from the source into it. A presenter is then made for that filtered copy, not for the
 * source file.
 */
package com.torbelor.model.image;

import com.torbelor.model.dagger.scope.ActivityScope;
import com.torbelor.model.file.BuguaFile;
import com.torbelor.model.file.BuguaFileDesc;
import com.torbelor.model.file.FileDir;
import com.torbelor.model.file.FileManager;
import com.torbelor.model.file.FileSource;
import com.torbelor.model.file.FileType;
import com.torbelor.model.ps.photofilter.SmearPhotoFileFilterImpl;

import dagger.Provides;

import java.io.File;

import rx.Observable;
import rx.functions.Func0;

@dagger.Module
public class ImageCropModule {
    private final File file;

    public ImageCropModule(File file) {
        this.file = file;
    }

    @ActivityScope
    @Provides
    File provideFile() {
        return file;
    }

    @ActivityScope
    @Provides
    Observable<ImageCropPresenter> provideCropPresenter(
            final File file,
            final FileManager fileManager,
            final SmearPhotoFileFilterImpl filter)
    {
        // defer moves the file creation and filtering into each subscription, so every subscriber
        // triggers the work again and gets its own presenter and cache file.
        return Observable.defer(new Func0<Observable<ImageCropPresenter>>() {
            @Override
            public Observable<ImageCropPresenter> call() {
                BuguaFileDesc.Builder builder = BuguaFileDesc.newBuilder();
                builder.setFileType(FileType.JPEG);
                builder.setFileSource(FileSource.SMEAR_PHOTO);
                builder.setFileDir(FileDir.CACHE);
                BuguaFile cropFile = fileManager.createFile(builder.build());
                filter.apply(file, cropFile.getFile());

                return Observable.just(new ImageCropPresenter(cropFile.getFile(), fileManager));
            }
        });
    }
}
