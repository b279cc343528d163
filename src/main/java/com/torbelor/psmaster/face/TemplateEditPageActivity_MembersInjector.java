/*
 * Fills the seven @Inject fields of TemplateEditPageActivity from Dagger providers. A component
 * hands in one provider per field through create or the constructor, and injectMembers calls get
 * on each when it runs. Whether each value is new or shared is up to its provider; this class
 * caches nothing.
 */
package com.torbelor.psmaster.face;

import com.torbelor.model.file.FileManager;
import com.torbelor.model.network.ApiService;
import com.torbelor.model.share.IShare;
import com.torbelor.model.template.TemplateEditPageContract;
import com.torbelor.model.template.db.TemplateDBManager;
import com.torbelor.model.util.KeyboardHeightCache;
import com.torbelor.psmaster.ad.InterstitialAdManager;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class TemplateEditPageActivity_MembersInjector implements MembersInjector<TemplateEditPageActivity> {
  private final Provider<TemplateEditPageContract.Presenter> presenterProvider;

  private final Provider<TemplateDBManager> templateDBManagerProvider;

  private final Provider<KeyboardHeightCache> keyboardHeightCacheProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<InterstitialAdManager> interstitialAdManagerProvider;

  private final Provider<FileManager> fileManagerProvider;

  private final Provider<IShare> shareProvider;

  /**
   * Providers are only stored here; nothing is created until injectMembers runs.
   */
  public TemplateEditPageActivity_MembersInjector(
      Provider<TemplateEditPageContract.Presenter> presenterProvider,
      Provider<TemplateDBManager> templateDBManagerProvider,
      Provider<KeyboardHeightCache> keyboardHeightCacheProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<InterstitialAdManager> interstitialAdManagerProvider,
      Provider<FileManager> fileManagerProvider,
      Provider<IShare> shareProvider) {
    this.presenterProvider = presenterProvider;
    this.templateDBManagerProvider = templateDBManagerProvider;
    this.keyboardHeightCacheProvider = keyboardHeightCacheProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.interstitialAdManagerProvider = interstitialAdManagerProvider;
    this.fileManagerProvider = fileManagerProvider;
    this.shareProvider = shareProvider;
  }

  /**
   * Same as the constructor; providers follow the order of the fields.
   */
  public static MembersInjector<TemplateEditPageActivity> create(
      Provider<TemplateEditPageContract.Presenter> presenterProvider,
      Provider<TemplateDBManager> templateDBManagerProvider,
      Provider<KeyboardHeightCache> keyboardHeightCacheProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<InterstitialAdManager> interstitialAdManagerProvider,
      Provider<FileManager> fileManagerProvider,
      Provider<IShare> shareProvider) {
    return new TemplateEditPageActivity_MembersInjector(presenterProvider, templateDBManagerProvider, keyboardHeightCacheProvider, apiServiceProvider, interstitialAdManagerProvider, fileManagerProvider, shareProvider);
  }

  @Override
  public void injectMembers(TemplateEditPageActivity instance) {
    // A null target fails with NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in declaration order, so if one provider throws, the fields after it
    // stay unset.
    instance.presenter = presenterProvider.get();
    instance.templateDBManager = templateDBManagerProvider.get();
    instance.keyboardHeightCache = keyboardHeightCacheProvider.get();
    instance.apiService = apiServiceProvider.get();
    instance.interstitialAdManager = interstitialAdManagerProvider.get();
    instance.fileManager = fileManagerProvider.get();
    instance.share = shareProvider.get();
  }
}
