/*
 * Loads the template center's tabs from the data source on an IO thread and delivers them on the
 * main thread. Each tab becomes a list item through the adapter, which is given this presenter,
 * and its id goes into a parallel list, so index i of both lists describes the same tab. Selection
 * is forwarded to the view whenever one is attached.
 */
package com.torbelor.model.template;

import com.orhanobut.logger.Logger;
import com.torbelor.buguabase.fragmework.BasePresenter;
import com.torbelor.buguabase.ui.IBuguaListItem;
import com.torbelor.buguabase.ui.IBuguaListItemAdapter;
import com.torbelor.model.template.model.TemplateTab;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 从服务器加载模板中心的标签，交给 View 显示
 */
public class TemplateCenterPresenter extends BasePresenter<TemplateCenterContract.View>
        implements TemplateCenterContract.Presenter {
    private final ITemplateCenterDataSource dataSource;
    private final IBuguaListItemAdapter<TemplateTab, TemplateCenterContract.Presenter> tabAdapter;

    @Inject
    public TemplateCenterPresenter(ITemplateCenterDataSource dataSource,
                                   IBuguaListItemAdapter<TemplateTab, TemplateCenterContract.Presenter> tabAdapter) {
        this.dataSource = dataSource;
        this.tabAdapter = tabAdapter;
    }

    @Override
    public void loadData() {
        addSubscription(dataSource.getTemplateTabs()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<TemplateTab>>() {
                    @Override
                    public void call(List<TemplateTab> tabs) {
                        // The reply may arrive after the view has detached; in that case the tabs
                        // are dropped.
                        if (view == null) {
                            return;
                        }

                        List<IBuguaListItem> items = new ArrayList<>();
                        List<Long> ids = new ArrayList<>();
                        // An empty tab list still reaches setTabs as two empty lists.
                        for (TemplateTab tab : tabs) {
                            items.add(tabAdapter.toListItem(tab, TemplateCenterPresenter.this));
                            ids.add(tab.getId());
                        }
                        view.setTabs(items, ids);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are always logged, but the view is told only if it is still
                        // attached.
                        Logger.t("TemplateCenterPresenter").e(throwable, "");
                        if (view != null) {
                            view.showError(throwable);
                        }
                    }
                }));
    }

    @Override
    public void selectTab(long tabId) {
        // Without an attached view the selection is ignored.
        if (view != null) {
            view.selectTab(tabId);
        }
    }
}
