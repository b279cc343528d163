/*
 * Binds HotTextContract.Presenter to the injected HotTextPresenter, one per FragmentScope
 * component, so consumers depend only on the contract type.
 */
package com.torbelor.model.hottext;

import com.torbelor.model.dagger.scope.FragmentScope;

import dagger.Module;
import dagger.Provides;

/**
 * 热门文字
 */
@Module
public class HotTextModule {
    @FragmentScope
    @Provides
    HotTextContract.Presenter providePresenter(HotTextPresenter presenter) {
        return presenter;
    }
}
