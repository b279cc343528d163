/*
 * SubActivityScope child component that injects ImageFilterFragment and adds the filter presenter
 * module to the bindings of its parent graph.
 */
package com.torbelor.psmaster.dagger.component;

import com.torbelor.model.dagger.scope.SubActivityScope;
import com.torbelor.psmaster.dagger.module.ImageFilterPicBoardPresenterModule;
import com.torbelor.psmaster.smearphoto.ImageFilterFragment;

import dagger.Subcomponent;

/**
 * 滤镜页面，依赖 {@link SmearTargetComponent}
 */
@SubActivityScope
@Subcomponent(modules = ImageFilterPicBoardPresenterModule.class)
public interface ImageFilterPicBoardComponent {
    void inject(ImageFilterFragment fragment);
}
