/*
 * Lets the host supply the click listener when it constructs the module. The module then publishes
 * that listener and the concrete HotTextBuguaItemAdapter as fragment-scoped bindings.
 */
package com.torbelor.psmaster.hottext;

import com.torbelor.buguabase.ui.IBuguaListItemAdapter;
import com.torbelor.model.dagger.scope.FragmentScope;
import com.torbelor.model.hottext.HotTextContract;

import dagger.Module;
import dagger.Provides;

/**
 * 热门文字的点击交给宿主页面
 */
@Module
public class HotTextViewModule {
    private final HotTextViewModel.ITextClickListener textClickListener;

    public HotTextViewModule(HotTextViewModel.ITextClickListener textClickListener) {
        this.textClickListener = textClickListener;
    }

    @FragmentScope
    @Provides
    HotTextViewModel.ITextClickListener provideHotTextClickListener() {
        return textClickListener;
    }

    @FragmentScope
    @Provides
    IBuguaListItemAdapter<String, HotTextContract.Presenter> provideItemAdapter(HotTextBuguaItemAdapter adapter) {
        return adapter;
    }
}
