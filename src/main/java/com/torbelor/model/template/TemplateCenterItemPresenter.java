/*
 * Pages through the templates of the tab the view reports: a fresh load starts with no cursor, and
 * later loads send the last_id of the previous reply. Only one request is active at a time,
 * because each load cancels the one before it. Each page is mapped to list items with the adapter,
 * which receives this presenter so that clicks come back to onTemplateClick.
 */
package com.torbelor.model.template;

import com.orhanobut.logger.Logger;
import com.torbelor.buguabase.fragmework.BasePresenter;
import com.torbelor.buguabase.ui.IBuguaListItem;
import com.torbelor.buguabase.ui.IBuguaListItemAdapter;
import com.torbelor.model.template.model.TemplateCenterItem;
import com.torbelor.model.template.model.TemplateType;
import com.torbelor.model.template.network.TemplateListResponse;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 分页加载一个标签下的模板（每页 18 个），last_id 为下一页的游标
 */
public class TemplateCenterItemPresenter extends BasePresenter<TemplateCenterItemContract.View>
        implements TemplateCenterItemContract.Presenter {
    private final ITemplateCenterDataSource dataSource;
    private final IBuguaListItemAdapter<TemplateCenterItem, TemplateCenterItemContract.Presenter> itemAdapter;
    private final DiscoverTemplateContract.ILoadNativeAd nativeAdLoader;
    /**
     * Null until the first reply; a fresh load ignores it.
     */
    private Long cursor;
    /**
     * Cleared when a page comes back empty; a failed request leaves it as it was.
     */
    private boolean hasMore = true;
    private Subscription loadSubscription;

    @Inject
    public TemplateCenterItemPresenter(ITemplateCenterDataSource dataSource,
                                       IBuguaListItemAdapter<TemplateCenterItem, TemplateCenterItemContract.Presenter> itemAdapter,
                                       DiscoverTemplateContract.ILoadNativeAd nativeAdLoader) {
        this.dataSource = dataSource;
        this.itemAdapter = itemAdapter;
        this.nativeAdLoader = nativeAdLoader;
    }

    @Override
    public void loadData() {
        load(true);
    }

    @Override
    public void refresh() {
        load(true);
    }

    @Override
    public void loadMore() {
        // 正在加载或没有下一页时忽略
        if (hasMore && (loadSubscription == null || loadSubscription.isUnsubscribed())) {
            // A subscription that has finished reports isUnsubscribed, so a new page is allowed
            // once the previous request has ended.
            load(false);
        }
    }

    private void load(final boolean fresh) {
        // Cancelling here lets a refresh replace a running loadMore, and a late reply from the old
        // request no longer arrives.
        if (loadSubscription != null) {
            loadSubscription.unsubscribe();
        }

        loadSubscription = dataSource.listTemplates(view.getTemplatesId(), fresh ? null : cursor)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TemplateListResponse>() {
                    @Override
                    public void call(TemplateListResponse response) {
                        // Cursor and hasMore are updated before the view check, so the paging
                        // state stays current even when no view is attached.
                        cursor = response.getLastId();
                        hasMore = response.getTemplates().size() > 0;
                        if (view == null) {
                            return;
                        }

                        List<IBuguaListItem> items = new ArrayList<>();
                        for (TemplateCenterItem item : response.getTemplates()) {
                            items.add(itemAdapter.toListItem(item, TemplateCenterItemPresenter.this));
                        }
                        view.stopRefreshing();
                        // fresh tells the view whether this is a first page or a following one.
                        view.showItems(items, fresh);
                        view.onLoadComplete(false);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.t("TemplateCenterItemPresenter").e(throwable, "");
                        if (view != null) {
                            view.stopRefreshing();
                            view.onLoadComplete(true);
                            view.showError(throwable);
                        }
                    }
                });
        addSubscription(loadSubscription);
    }

    @Override
    public void onTemplateClick(TemplateType type, long templateId) {
        // Only PASTE and PICTURE open an editor; any other type is ignored.
        switch (type) {
            case PASTE:
                view.openPasteTemplate(templateId);
                break;
            case PICTURE:
                view.openTemplateEdit(templateId);
                break;
            default:
                break;
        }
    }
}
