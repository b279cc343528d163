/*
 * Dagger subcomponent that injects ImageEditActivity's members from ImageEditModule's bindings,
 * within SubActivityScope.
 */
package com.torbelor.psmaster.smearphoto;

import com.torbelor.model.dagger.scope.SubActivityScope;
import com.torbelor.model.ps.imageedit.ImageEditModule;

import dagger.Subcomponent;

/**
 * 裁剪、旋转页面，依赖 SmearTargetComponent
 */
@SubActivityScope
@Subcomponent(modules = ImageEditModule.class)
public interface ImageEditComponent {
    void inject(ImageEditActivity activity);
}
