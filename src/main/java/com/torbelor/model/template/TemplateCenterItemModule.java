/*
 * Dagger module built with the adapter that turns each template into a list item; it exposes that
 * adapter and binds the item presenter interface to TemplateCenterItemPresenter, both under
 * ActivityScope.
 */
package com.torbelor.model.template;

import com.torbelor.buguabase.ui.IBuguaListItemAdapter;
import com.torbelor.model.dagger.scope.ActivityScope;
import com.torbelor.model.template.model.TemplateCenterItem;

import dagger.Module;
import dagger.Provides;

/**
 * 模板中心的标签页：模板如何转换成列表项由 Fragment 决定
 */
@Module
public class TemplateCenterItemModule {
    private final IBuguaListItemAdapter<TemplateCenterItem, TemplateCenterItemContract.Presenter> itemAdapter;

    public TemplateCenterItemModule(IBuguaListItemAdapter<TemplateCenterItem, TemplateCenterItemContract.Presenter> itemAdapter) {
        this.itemAdapter = itemAdapter;
    }

    /**
     * Returns the same adapter object given to the constructor.
     */
    @ActivityScope
    @Provides
    IBuguaListItemAdapter<TemplateCenterItem, TemplateCenterItemContract.Presenter> provideTemplateCenterItem() {
        return itemAdapter;
    }

    /**
     * Scoped, so one component hands out the same presenter instance on every request.
     */
    @ActivityScope
    @Provides
    TemplateCenterItemContract.Presenter providePresenter(TemplateCenterItemPresenter presenter) {
        return presenter;
    }
}
