/*
 * Activity-scoped Dagger subcomponent that installs the template center module and its data source
 * module and injects TemplateCenterFragment.
 */
package com.torbelor.psmaster.face;

import com.torbelor.model.dagger.scope.ActivityScope;
import com.torbelor.model.template.TemplateCenterDataSourceModule;
import com.torbelor.model.template.TemplateCenterModule;

import dagger.Subcomponent;

/**
 * 模板中心
 */
@ActivityScope
@Subcomponent(modules = {TemplateCenterModule.class, TemplateCenterDataSourceModule.class})
public interface TemplateCenterComponent {
    void inject(TemplateCenterFragment fragment);
}
