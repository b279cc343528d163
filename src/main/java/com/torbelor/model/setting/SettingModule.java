/*
 * Binds the settings presenter interface to SettingPresenter, shared within an activity scope.
 */
package com.torbelor.model.setting;

import com.torbelor.model.dagger.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class SettingModule {
  @Provides
  @ActivityScope
  SettingContract.Presenter provideSettingPresenter(SettingPresenter presenter) {
    return presenter;
  }
}
