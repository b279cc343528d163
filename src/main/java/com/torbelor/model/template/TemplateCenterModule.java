/*
 * Dagger module built with the adapter that turns each tab into a list item; it exposes that
 * adapter and binds the center presenter interface to TemplateCenterPresenter, both under
 * ActivityScope, so one instance is shared within the component.
 */
package com.torbelor.model.template;

import com.torbelor.buguabase.ui.IBuguaListItemAdapter;
import com.torbelor.model.dagger.scope.ActivityScope;
import com.torbelor.model.template.model.TemplateTab;

import dagger.Module;
import dagger.Provides;

/**
 * 模板中心：标签如何转换成列表项由 Fragment 决定
 */
@Module
public class TemplateCenterModule {
    private final IBuguaListItemAdapter<TemplateTab, TemplateCenterContract.Presenter> tagAdapter;

    /**
     * The adapter is held as given and returned unchanged by provideTemplateTagAdapter.
     */
    public TemplateCenterModule(IBuguaListItemAdapter<TemplateTab, TemplateCenterContract.Presenter> tagAdapter) {
        this.tagAdapter = tagAdapter;
    }

    @ActivityScope
    @Provides
    IBuguaListItemAdapter<TemplateTab, TemplateCenterContract.Presenter> provideTemplateTagAdapter() {
        return tagAdapter;
    }

    @ActivityScope
    @Provides
    TemplateCenterContract.Presenter providePresenter(TemplateCenterPresenter presenter) {
        return presenter;
    }
}
