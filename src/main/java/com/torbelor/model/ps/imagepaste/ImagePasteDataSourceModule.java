/*
 * Dagger module for paste data whose two bindings are in SubActivityScope, so a component of that
 * scope shares one DB helper and one data source.
 */
package com.torbelor.model.ps.imagepaste;

import android.app.Application;

import com.torbelor.buguabase.util.SharedPrefsWrapperFactory;
import com.torbelor.model.dagger.scope.SubActivityScope;
import com.torbelor.model.network.ApiService;

import dagger.Module;
import dagger.Provides;

/**
 * 贴图数据源：带缓存的远程数据，前面加上本地图片分类
 */
@Module
public class ImagePasteDataSourceModule {
    @SubActivityScope
    @Provides
    LocalPasteImageDBHelper provideLocalPasteImageDBHelper(Application application) {
        return new LocalPasteImageDBHelper(application);
    }

    @SubActivityScope
    @Provides
    IImagePasteDataSource providePasteDataSource(Application application, ApiService apiService,
            LocalPasteImageManager imageManager, SharedPrefsWrapperFactory prefsWrapperFactory) {
        // The remote source with its cache, built from ApiService and preferences, is wrapped in a
        // delegate that also gets the application and the local image manager.
        return new LocalImagePasteDataSourceDelegate(
                new LocalPasteDataSourceCache(apiService, prefsWrapperFactory), application,
                imageManager);
    }
}
