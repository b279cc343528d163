/*
 * Dagger module that exposes the content id given at construction as the named int "contentId". It
 * also binds the Presenter interface to the injected RewardPresenter in activity scope.
 */
package com.torbelor.model.payment;

import com.torbelor.model.dagger.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class RewardModule {
  private final int contentId;

  public RewardModule(int contentId) {
    this.contentId = contentId;
  }

  @Provides
  @Named("contentId")
  int provideContentId() {
    return contentId;
  }

  @Provides
  @ActivityScope
  RewardContract.Presenter providePresenter(RewardPresenter presenter) {
    return presenter;
  }
}
