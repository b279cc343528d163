/*
 * Activity-scoped Dagger subcomponent that installs the local face history presenter module and
 * injects LocalFaceHistoryFragment.
 */
package com.torbelor.psmaster.face;

import com.torbelor.model.dagger.scope.ActivityScope;
import com.torbelor.model.template.LocalFaceHistoryPresenterModule;

import dagger.Subcomponent;

/**
 * 抠过的脸的历史
 */
@ActivityScope
@Subcomponent(modules = {LocalFaceHistoryPresenterModule.class})
public interface LocalFaceHistoryComponent {
    void inject(LocalFaceHistoryFragment fragment);
}
