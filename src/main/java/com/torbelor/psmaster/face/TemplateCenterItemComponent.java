/*
 * Activity-scoped Dagger subcomponent for TemplateCenterItemFragment. It combines the template
 * center item module, the template center data source module also used by TemplateCenterComponent,
 * and the ads module.
 */
package com.torbelor.psmaster.face;

import com.torbelor.model.dagger.scope.ActivityScope;
import com.torbelor.model.template.TemplateCenterDataSourceModule;
import com.torbelor.model.template.TemplateCenterItemModule;
import com.torbelor.psmaster.ads.AdsModule;

import dagger.Subcomponent;

/**
 * 模板中心的标签页
 */
@ActivityScope
@Subcomponent(modules = {TemplateCenterItemModule.class, TemplateCenterDataSourceModule.class, AdsModule.class})
public interface TemplateCenterItemComponent {
    void inject(TemplateCenterItemFragment fragment);
}
