/*
 * Sets the keyboard height cache field of FaceMorphTextActivity from a Provider when the
 * application component injects the activity.
 */
package com.torbelor.psmaster.facemorph;

import com.torbelor.model.util.KeyboardHeightCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FaceMorphTextActivity_MembersInjector implements MembersInjector<FaceMorphTextActivity> {
  private final Provider<KeyboardHeightCache> keyboardHeightCacheProvider;

  public FaceMorphTextActivity_MembersInjector(Provider<KeyboardHeightCache> keyboardHeightCacheProvider) {
    this.keyboardHeightCacheProvider = keyboardHeightCacheProvider;
  }

  public static MembersInjector<FaceMorphTextActivity> create(Provider<KeyboardHeightCache> keyboardHeightCacheProvider) {
    return new FaceMorphTextActivity_MembersInjector(keyboardHeightCacheProvider);
  }

  @Override
  public void injectMembers(FaceMorphTextActivity instance) {
    // A null instance throws NullPointerException; otherwise get() is called on the provider once
    // per injection, and the provider decides whether the cache instance is shared.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.keyboardHeightCache = keyboardHeightCacheProvider.get();
  }
}
