/*
 * Exposes LocalFaceHistoryPresenter both as the history contract's Presenter and as the no-data
 * click listener that the button view models receive, so their clicks reach a presenter. Each
 * binding is cached within the activity scope.
 */
package com.torbelor.model.template;

import com.torbelor.buguabase.fragmework.INoDataViewOnClickListener;
import com.torbelor.model.dagger.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

/**
 * 抠过的脸的历史：presenter 同时处理三个按钮的点击
 */
@Module
public class LocalFaceHistoryPresenterModule {
    @ActivityScope
    @Provides
    LocalFaceHistoryContract.Presenter providePresenter(LocalFaceHistoryPresenter presenter) {
        return presenter;
    }

    @ActivityScope
    @Provides
    INoDataViewOnClickListener provideNoDataClickListener(LocalFaceHistoryPresenter presenter) {
        return presenter;
    }
}
