/*
 * Dagger subcomponent in the narrower sub-activity scope that injects FacePasteActivity, combining
 * face-paste model bindings, the view module's click listener and renderer, and initial paste
 * location bindings.
 */
package com.torbelor.psmaster.smearphoto;

import com.torbelor.model.dagger.scope.SubActivityScope;
import com.torbelor.model.ps.facepaste.FacePasteModule;
import com.torbelor.model.ps.imagepaste.module.ImagePasteInitLocationModule;

import dagger.Subcomponent;

/**
 * 贴脸页面，依赖 SmearTargetComponent
 */
@SubActivityScope
@Subcomponent(modules = {FacePasteModule.class, FacePasteViewModule.class,
        ImagePasteInitLocationModule.class})
public interface FacePasteComponent {
    void inject(FacePasteActivity activity);
}
