/*
 * Dagger subcomponent in sub-activity scope that injects MosaicActivity with the bindings of
 * MosaicModule.
 */
package com.torbelor.psmaster.smearphoto;

import com.torbelor.model.dagger.scope.SubActivityScope;
import com.torbelor.model.ps.mosaic.MosaicModule;

import dagger.Subcomponent;

/**
 * 马赛克页面，依赖 SmearTargetComponent
 */
@SubActivityScope
@Subcomponent(modules = MosaicModule.class)
public interface MosaicComponent {
    void inject(MosaicActivity activity);
}
