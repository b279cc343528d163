/*
 * Dagger module built around one Application. It binds that Application and derives
 * application-wide objects from it: the channel source, the API service, the login manager and the
 * social SDK handles. Providers marked Singleton build once per component; the others build a new
 * object on every injection.
 */
package com.torbelor.model.dagger.module;

import android.app.Application;

import com.torbelor.buguabase.util.SharedPrefsWrapperFactory;
import com.torbelor.model.AppConfig;
import com.torbelor.model.AppInfo;
import com.torbelor.model.channel.AssetsChannel;
import com.torbelor.model.channel.IChannel;
import com.torbelor.model.login.LoginManager;
import com.torbelor.model.network.ApiService;
import com.torbelor.model.util.KeyboardHeightCache;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class ApplicationModule {

    private final Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }

    @Provides
    @Singleton
    Application provideApplication() {
        return application;
    }

    @Provides
    IWXAPI provideWxApi(Application application) {
        // Not scoped, so every injection point receives a freshly created API handle.
        return WXAPIFactory.createWXAPI(application, "YOUR_WECHAT_APP_ID");
    }

    @Provides
    Tencent provideTencent(Application application) {
        // Also unscoped, so createInstance runs again for each injection.
        return Tencent.createInstance("YOUR_QQ_APP_ID", application);
    }

    @Provides
    @Singleton
    IChannel provideChannel(Application application) {
        // AssetsChannel is the IChannel binding. As a singleton, all injection points share one
        // instance, and so share its preference-backed cache.
        return new AssetsChannel(application);
    }

    @Provides
    @Singleton
    ApiService provideApiService(Application application, AppConfig appConfig) {
        // Only the AppConfig reaches the service; the injected Application is not passed on.
        return new ApiService(appConfig);
    }

    @Provides
    @Singleton
    LoginManager provideLoginManager(Application application, ApiService apiService, AppInfo appInfo, SharedPrefsWrapperFactory sharedPrefsWrapperFactory) {
        // Receives the singleton ApiService, so login requests use the same service and
        // configuration as the rest of the component.
        return new LoginManager(application, apiService, appInfo, sharedPrefsWrapperFactory);
    }

    @Provides
    KeyboardHeightCache provideKeyboardHeightCache(Application application, SharedPrefsWrapperFactory sharedPrefsWrapperFactory) {
        // Unscoped: every injection gets a new cache object, built on the shared
        // SharedPrefsWrapperFactory.
        return new KeyboardHeightCache(application, sharedPrefsWrapperFactory);
    }
}
