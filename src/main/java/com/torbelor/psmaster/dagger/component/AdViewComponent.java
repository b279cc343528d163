package com.torbelor.psmaster.dagger.component;

import com.torbelor.model.dagger.scope.ActivityScope;

import dagger.Subcomponent;

/**
 * 供广告视图使用
 */
@ActivityScope
@Subcomponent
public interface AdViewComponent {
}
