/*
 * Activity-scoped child of ApplicationComponent, made by createResultComponent with a ShareModule.
 * ComponentManager caches one instance, so these three screens share its scoped objects until it
 * is cleared.
 */
package com.torbelor.psmaster.dagger.component;

import com.torbelor.model.dagger.scope.ActivityScope;
import com.torbelor.psmaster.doutu.CombResultFragment;
import com.torbelor.psmaster.result.ResultActivity;
import com.torbelor.psmaster.share.ShareActivity;

import dagger.Subcomponent;

/**
 * 依赖 {@link ApplicationComponent}, 供 ResultActivity 使用
 */
@ActivityScope
@Subcomponent
public interface ResultComponent {
    void inject(CombResultFragment object);
    void inject(ResultActivity object);
    void inject(ShareActivity object);
}
