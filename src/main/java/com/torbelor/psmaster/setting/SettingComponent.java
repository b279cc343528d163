/*
 * Dagger subcomponent in activity scope that injects a SettingActivity using the bindings of
 * SettingModule.
 */
package com.torbelor.psmaster.setting;

import com.torbelor.model.dagger.scope.ActivityScope;
import com.torbelor.model.setting.SettingModule;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = SettingModule.class)
public interface SettingComponent {
    void inject(SettingActivity activity);
}
