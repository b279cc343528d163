/*
 * Configures the face-template screen around one face image file passed in at construction. It
 * provides a filter that accepts only template items of type 2, and a LocalFaceTemplatePresenter
 * built from that file plus the injected application, generator, API, download and file services.
 */
package com.torbelor.model.template;

import android.app.Application;

import com.torbelor.buguabase.webfile.IBuguaDownloadManager;
import com.torbelor.model.dagger.scope.ActivityScope;
import com.torbelor.model.file.FileManager;
import com.torbelor.model.network.ApiService;
import com.torbelor.model.template.model.TemplateItem;

import java.io.File;

import dagger.Module;
import dagger.Provides;

/**
 * 换脸模板：faceImageFile 是抠出的脸，只处理模板中脸的元素（type 2）
 */
@Module
public class LocalFaceTemplatePresenterModule {
    /**
     * Fixed for the module's life; every presenter this module provides receives this same file.
     */
    private final File faceImageFile;

    public LocalFaceTemplatePresenterModule(File faceImageFile) {
        this.faceImageFile = faceImageFile;
    }

    @ActivityScope
    @Provides
    TemplateFrameProcessor.IItemProcessFilter provideItemProcessFilter() {
        return new TemplateFrameProcessor.IItemProcessFilter() {
            @Override
            public boolean shouldProcess(TemplateItem item) {
                // Any item type other than 2 makes the filter return false, and getType is called
                // on the item with no null check.
                return item.getType() == 2;
            }
        };
    }

    @ActivityScope
    @Provides
    LocalFaceTemplateContract.Presenter providePresenter(Application application,
                                                         ITemplateLocalGenerator generator,
                                                         ApiService apiService,
                                                         IBuguaDownloadManager downloadManager,
                                                         FileManager fileManager) {
        // Only the face file comes from the module; the other five arguments are resolved by the
        // graph and passed in the order the constructor lists them.
        return new LocalFaceTemplatePresenter(application, faceImageFile, generator, apiService,
                downloadManager, fileManager);
    }
}
