/*
 * Dagger subcomponent in activity scope that injects an AboutUsActivity using the bindings of
 * AboutUsModule.
 */
package com.torbelor.psmaster.setting;

import com.torbelor.model.dagger.scope.ActivityScope;
import com.torbelor.model.setting.AboutUsModule;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = AboutUsModule.class)
public interface AboutUsComponent {
    void inject(AboutUsActivity activity);
}
