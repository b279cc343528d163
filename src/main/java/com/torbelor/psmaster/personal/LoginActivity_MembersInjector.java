/*
 * Fills the injectable fields of a LoginActivity from seven providers handed in at construction.
 * create is a static factory over the constructor, and injectMembers pulls one value from each
 * provider and assigns it straight onto the activity's package-visible fields, so the activity
 * must already exist when it is called. The API service provider feeds two of those fields,
 * apiService and mobileApiService.
 */
package com.torbelor.psmaster.personal;

import com.torbelor.model.AppInfo;
import com.torbelor.model.file.FileManager;
import com.torbelor.model.login.LoginManager;
import com.torbelor.model.network.ApiService;
import com.torbelor.psmaster.sp.LoginSp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds the providers only; no value is fetched until injectMembers runs, so each injection call
 * asks every provider afresh.
 */
public final class LoginActivity_MembersInjector
    implements MembersInjector<LoginActivity> {
  private final Provider<Tencent> tencentProvider;

  private final Provider<IWXAPI> iwxapiProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<FileManager> fileManagerProvider;

  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<LoginSp> loginSpProvider;

  private final Provider<AppInfo> appInfoProvider;

  public LoginActivity_MembersInjector(Provider<Tencent> tencentProvider,
      Provider<IWXAPI> iwxapiProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<FileManager> fileManagerProvider,
      Provider<LoginManager> loginManagerProvider,
      Provider<LoginSp> loginSpProvider,
      Provider<AppInfo> appInfoProvider) {
    this.tencentProvider = tencentProvider;
    this.iwxapiProvider = iwxapiProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.fileManagerProvider = fileManagerProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.loginSpProvider = loginSpProvider;
    this.appInfoProvider = appInfoProvider;
  }

  public static MembersInjector<LoginActivity> create(Provider<Tencent> tencentProvider,
      Provider<IWXAPI> iwxapiProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<FileManager> fileManagerProvider,
      Provider<LoginManager> loginManagerProvider,
      Provider<LoginSp> loginSpProvider,
      Provider<AppInfo> appInfoProvider) {
    return new LoginActivity_MembersInjector(
        tencentProvider, iwxapiProvider, apiServiceProvider, fileManagerProvider, loginManagerProvider, loginSpProvider, appInfoProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // A null activity is rejected up front with a NullPointerException rather than failing on the
    // first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.tencent = tencentProvider.get();
    instance.wxApi = iwxapiProvider.get();
    instance.apiService = apiServiceProvider.get();
    instance.fileManager = fileManagerProvider.get();
    instance.loginManager = loginManagerProvider.get();
    instance.loginSp = loginSpProvider.get();
    // This is a second get() on the same provider that filled apiService; whether both fields end
    // up sharing one instance depends on how that provider is scoped.
    instance.mobileApiService = apiServiceProvider.get();
    instance.appInfo = appInfoProvider.get();
  }
}
