/*
 * Activity-scoped Dagger subcomponent that combines the add-text presenter module with the local
 * template generator module and injects AddTextFragment.
 */
package com.torbelor.psmaster.face;

import com.torbelor.model.dagger.scope.ActivityScope;
import com.torbelor.model.template.AddTextPresenterModule;
import com.torbelor.model.template.TemplateLocalGeneratorModule;

import dagger.Subcomponent;

/**
 * 给生成的模板图片加文字
 */
@ActivityScope
@Subcomponent(modules = {AddTextPresenterModule.class, TemplateLocalGeneratorModule.class})
public interface AddTextComponent {
    void inject(AddTextFragment fragment);
}
