/*
 * Activity-scoped subcomponent that joins TemplateEditPageModule, TemplateCenterDataSourceModule,
 * ShareModule and TemplateLocalGeneratorModule to inject TemplateEditPageActivity.
 */
package com.torbelor.psmaster.face;

import com.torbelor.model.dagger.scope.ActivityScope;
import com.torbelor.model.dagger.module.ShareModule;
import com.torbelor.model.template.TemplateCenterDataSourceModule;
import com.torbelor.model.template.TemplateEditPageModule;
import com.torbelor.model.template.TemplateLocalGeneratorModule;

import dagger.Subcomponent;

/**
 * 图片模板的编辑页
 */
@ActivityScope
@Subcomponent(modules = {TemplateEditPageModule.class, TemplateCenterDataSourceModule.class, ShareModule.class, TemplateLocalGeneratorModule.class})
public interface TemplateEditPageComponent {
    // Scoped bindings last as long as this component instance.
    void inject(TemplateEditPageActivity activity);
}
