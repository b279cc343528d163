/*
 * Activity-scoped Dagger subcomponent that installs the face-capture presenter module and injects
 * FaceCaptureFragment.
 */
package com.torbelor.psmaster.face;

import com.torbelor.model.dagger.scope.ActivityScope;
import com.torbelor.model.template.FaceCapturePresenterModule;

import dagger.Subcomponent;

/**
 * 抠脸
 */
@ActivityScope
@Subcomponent(modules = {FaceCapturePresenterModule.class})
public interface FaceCaptureComponent {
    void inject(FaceCaptureFragment fragment);
}
