/*
 * Dagger subcomponent for the hot-text list that combines the presenter module with the
 * click-listener module; inject fills HotTextFragment's presenter.
 */
package com.torbelor.psmaster.hottext;

import com.torbelor.model.dagger.scope.FragmentScope;
import com.torbelor.model.hottext.HotTextModule;

import dagger.Subcomponent;

/**
 * 热门文字
 */
@FragmentScope
@Subcomponent(modules = {HotTextModule.class, HotTextViewModule.class})
public interface HotTextComponent {
    void inject(HotTextFragment fragment);
}
