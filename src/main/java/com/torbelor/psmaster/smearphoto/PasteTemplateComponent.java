/*
 * Activity-scoped Dagger subcomponent that injects PasteTemplateActivity from the template, smear
 * target, view and initial-location modules.
 */
package com.torbelor.psmaster.smearphoto;

import com.torbelor.model.dagger.module.SmearTargetModule;
import com.torbelor.model.dagger.scope.ActivityScope;
import com.torbelor.model.ps.imagepaste.module.ImagePasteInitLocationModule;
import com.torbelor.model.template.PasteTemplateModule;
import com.torbelor.psmaster.dagger.component.TextEditComponent;

import dagger.Subcomponent;

/**
 * 贴图模板页面
 */
@ActivityScope
@Subcomponent(modules = {PasteTemplateModule.class, SmearTargetModule.class,
        PasteTemplateViewModule.class, ImagePasteInitLocationModule.class})
public interface PasteTemplateComponent {
    void inject(PasteTemplateActivity activity);

    // Creates a child text edit subcomponent that can use this component's bindings, including its
    // activity-scoped ones.
    TextEditComponent createTextEditComponent();
}
