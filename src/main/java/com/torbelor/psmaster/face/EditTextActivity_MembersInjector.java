/*
 * Sets EditTextActivity's keyboardHeightCache from a Provider. The constructor and create only
 * store the provider. injectMembers throws NullPointerException for a null target and otherwise
 * assigns the provider's get result, asking again on each call, so whether instances are shared
 * depends on the provider.
 */
package com.torbelor.psmaster.face;

import com.torbelor.model.util.KeyboardHeightCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditTextActivity_MembersInjector
    implements MembersInjector<EditTextActivity> {
  private final Provider<KeyboardHeightCache> keyboardHeightCacheProvider;

  public EditTextActivity_MembersInjector(
      Provider<KeyboardHeightCache> keyboardHeightCacheProvider) {
    this.keyboardHeightCacheProvider = keyboardHeightCacheProvider;
  }

  public static MembersInjector<EditTextActivity> create(
      Provider<KeyboardHeightCache> keyboardHeightCacheProvider) {
    return new EditTextActivity_MembersInjector(keyboardHeightCacheProvider);
  }

  @Override
  public void injectMembers(EditTextActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.keyboardHeightCache = keyboardHeightCacheProvider.get();
  }
}
