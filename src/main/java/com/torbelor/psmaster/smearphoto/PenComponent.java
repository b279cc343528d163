/*
 * Dagger subcomponent in sub-activity scope that injects PenActivity with the bindings of
 * PenModule.
 */
package com.torbelor.psmaster.smearphoto;

import com.torbelor.model.dagger.scope.SubActivityScope;
import com.torbelor.model.ps.pen.PenModule;

import dagger.Subcomponent;

/**
 * 画笔页面，依赖 SmearTargetComponent
 */
@SubActivityScope
@Subcomponent(modules = PenModule.class)
public interface PenComponent {
    void inject(PenActivity activity);
}
