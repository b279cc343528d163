/*
 * Dagger module that carries the screen's launch arguments and builds the face-capture presenter.
 * provideFacePresenter returns a deferred Observable, so the smear filtering and file creation run
 * only when it is subscribed, on the subscriber's scheduler. The presenter is given a filtered
 * JPEG copy in the cache rather than the original image file.
 */
package com.torbelor.model.template;

import android.app.Application;
import android.support.annotation.Nullable;

import com.torbelor.buguabase.util.SharedPrefsWrapperFactory;
import com.torbelor.model.dagger.scope.ActivityScope;
import com.torbelor.model.file.BuguaFileDesc;
import com.torbelor.model.file.FileDir;
import com.torbelor.model.file.FileManager;
import com.torbelor.model.file.FileSource;
import com.torbelor.model.file.FileType;
import com.torbelor.model.imagepicker.INextIntent;
import com.torbelor.model.ps.photofilter.SmearPhotoFileFilterImpl;
import com.torbelor.model.template.db.TemplateDBManager;
import com.torbelor.model.template.impl.FaceCapturePathManagerImpl;

import dagger.Provides;

import java.io.File;

import rx.Observable;
import rx.functions.Func0;

@dagger.Module
public class FaceCapturePresenterModule {
    @Nullable
    private final Integer titleRes;
    private final File imageFile;
    @Nullable
    private final INextIntent nextIntent;
    private final boolean saveToDatabase;

    public FaceCapturePresenterModule(
            @Nullable Integer titleRes,
            File imageFile,
            @Nullable INextIntent nextIntent,
            @Nullable Boolean saveToDatabase
    ) {
        this.titleRes = titleRes;
        this.imageFile = imageFile;
        this.nextIntent = nextIntent;
        // A null flag defaults to saving into the database.
        if (saveToDatabase == null) {
            this.saveToDatabase = true;
        } else {
            this.saveToDatabase = saveToDatabase;
        }
    }

    /**
     * Passes the nullable next-intent argument through unchanged, so dependents must handle null.
     */
    @ActivityScope
    @Provides
    @Nullable
    INextIntent provideNextIntent() {
        return nextIntent;
    }

    @ActivityScope
    @Provides
    Observable<FaceCapturePresenter> provideFacePresenter(
            final FileManager fileManager,
            final TemplateDBManager templateDb,
            final Application application,
            final ContourClipOpenCV contourClipper,
            final SharedPrefsWrapperFactory prefsFactory,
            final SmearPhotoFileFilterImpl smearFilter
    ) {
        return Observable.defer(new Func0<Observable<FaceCapturePresenter>>() {
            @Override
            public Observable<FaceCapturePresenter> call() {
                // Pen width in pixels for the tracing path, read from a dimension resource and
                // handed to the path manager.
                final int cap = application.getResources()
                        .getDimensionPixelOffset(com.torbelor.model.R.dimen.face_capture_path_width);
                BuguaFileDesc.Builder builder = BuguaFileDesc.newBuilder();
                builder.setFileType(FileType.JPEG);
                builder.setFileSource(FileSource.SMEAR_PHOTO);
                builder.setFileDir(FileDir.CACHE);
                // Creates a JPEG cache file and fills it with the smear-filtered image. This file,
                // not imageFile, becomes the presenter's input and is what saveCapture returns
                // when nothing was cut.
                File tmpFile = fileManager.createFile(builder.build()).getFile();
                smearFilter.apply(imageFile, tmpFile);
                return Observable.just(new FaceCapturePresenter(
                        tmpFile,
                        fileManager,
                        templateDb,
                        new FaceCapturePathManagerImpl(cap),
                        contourClipper,
                        prefsFactory,
                        titleRes,
                        saveToDatabase));
            }
        });
    }
}
