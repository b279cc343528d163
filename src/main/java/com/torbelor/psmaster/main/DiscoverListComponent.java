/*
 * Activity-scoped subcomponent that combines the discover-template and ads bindings and injects
 * them into DiscoverListFragment.
 */
package com.torbelor.psmaster.main;

import com.torbelor.model.dagger.scope.ActivityScope;
import com.torbelor.model.template.DiscoverTemplateModule;
import com.torbelor.psmaster.ads.AdsModule;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = {DiscoverTemplateModule.class, AdsModule.class})
public interface DiscoverListComponent {
    void inject(DiscoverListFragment fragment);
}
