/*
 * ActivityScope child component that injects MainActivity; AdsModule is included so that
 * ILoadNativeAd resolves to NativeAdManager here.
 */
package com.torbelor.psmaster.dagger.component;

import com.torbelor.model.dagger.module.MainActivityModule;
import com.torbelor.model.dagger.scope.ActivityScope;
import com.torbelor.psmaster.ads.AdsModule;
import com.torbelor.psmaster.main.MainActivity;

import dagger.Subcomponent;

/**
 * 依赖 {@link ApplicationComponent}, 供 MainActivity 使用
 */
@ActivityScope
@Subcomponent(modules = {MainActivityModule.class, AdsModule.class})
public interface MainActivityComponent {
    void inject(MainActivity object);
}
