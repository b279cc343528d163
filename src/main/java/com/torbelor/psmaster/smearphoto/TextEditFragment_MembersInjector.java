/*
 * Fills a TextEditFragment's three injected fields (the paste-pic board, the API service and the
 * keyboard height cache), each from its own Provider. create only wraps the constructor. Each
 * injectMembers call asks every provider again, so whether instances are shared is up to the
 * providers.
 */
package com.torbelor.psmaster.smearphoto;

import com.torbelor.model.network.ApiService;
import com.torbelor.model.ps.IPastePicBoard;
import com.torbelor.model.util.KeyboardHeightCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TextEditFragment_MembersInjector implements MembersInjector<TextEditFragment> {
  private final Provider<IPastePicBoard> pastePicBoardProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<KeyboardHeightCache> keyboardHeightCacheProvider;

  public TextEditFragment_MembersInjector(
      Provider<IPastePicBoard> pastePicBoardProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<KeyboardHeightCache> keyboardHeightCacheProvider) {
    this.pastePicBoardProvider = pastePicBoardProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.keyboardHeightCacheProvider = keyboardHeightCacheProvider;
  }

  public static MembersInjector<TextEditFragment> create(
      Provider<IPastePicBoard> pastePicBoardProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<KeyboardHeightCache> keyboardHeightCacheProvider) {
    return new TextEditFragment_MembersInjector(
        pastePicBoardProvider, apiServiceProvider, keyboardHeightCacheProvider);
  }

  @Override
  public void injectMembers(TextEditFragment instance) {
    // A null target is rejected up front with a NullPointerException, before any field write is
    // attempted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.pastePicBoard = pastePicBoardProvider.get();
    instance.apiService = apiServiceProvider.get();
    instance.keyboardHeightCache = keyboardHeightCacheProvider.get();
  }
}
