/*
 * Activity-scoped subcomponent that injects FaceMorphSecondActivity using FaceMorphModule.
 */
package com.torbelor.psmaster.facemorph;

import com.torbelor.model.dagger.scope.ActivityScope;

import dagger.Subcomponent;

/**
 * 脸部变形
 */
@ActivityScope
@Subcomponent(modules = {FaceMorphModule.class})
public interface FaceMorphComponent {
    void inject(FaceMorphSecondActivity activity);
}
