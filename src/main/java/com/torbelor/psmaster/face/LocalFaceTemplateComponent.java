/*
 * Activity-scoped Dagger subcomponent that combines the local face template presenter module with
 * the local template generator module and injects LocalFaceTemplateFragment.
 */
package com.torbelor.psmaster.face;

import com.torbelor.model.dagger.scope.ActivityScope;
import com.torbelor.model.template.LocalFaceTemplatePresenterModule;
import com.torbelor.model.template.TemplateLocalGeneratorModule;

import dagger.Subcomponent;

/**
 * 把自己的脸放进换脸模板
 */
@ActivityScope
@Subcomponent(modules = {LocalFaceTemplatePresenterModule.class, TemplateLocalGeneratorModule.class})
public interface LocalFaceTemplateComponent {
    void inject(LocalFaceTemplateFragment fragment);
}
