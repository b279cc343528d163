/*
 * ActivityScope child component with no modules of its own; it injects SplashActivity from its
 * parent's bindings alone.
 */
package com.torbelor.psmaster.dagger.component;

import com.torbelor.model.dagger.scope.ActivityScope;
import com.torbelor.psmaster.splash.SplashActivity;

import dagger.Subcomponent;

/**
 * 依赖 {@link ApplicationComponent}, 供 SplashActivity 使用
 */
@ActivityScope
@Subcomponent
public interface SplashComponent {
    void inject(SplashActivity object);
}
