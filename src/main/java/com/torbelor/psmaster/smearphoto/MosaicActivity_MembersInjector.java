/*
 * Dagger members injector for the activity: injectMembers throws NullPointerException for a null
 * instance, and otherwise asks the provider once and writes the presenter into the activity's
 * package-visible field. create is a static factory that builds the same injector from a provider.
 */
package com.torbelor.psmaster.smearphoto;

import com.torbelor.model.ps.mosaic.MosaicContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MosaicActivity_MembersInjector
    implements MembersInjector<MosaicActivity> {
  private final Provider<MosaicContract.Presenter> presenterProvider;

  public MosaicActivity_MembersInjector(
      Provider<MosaicContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(MosaicActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<MosaicActivity> create(
      Provider<MosaicContract.Presenter> presenterProvider) {
    return new MosaicActivity_MembersInjector(presenterProvider);
  }
}
