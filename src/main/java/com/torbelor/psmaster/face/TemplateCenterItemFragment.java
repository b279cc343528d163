/*
 * Shows one tab's templates in a three-column staggered grid with pull-to-refresh and load-more
 * paging. onCreate reads the required templatesId argument, then injects the presenter and the ad
 * helpers through a module. That module's converter turns each TemplateCenterItem into a
 * TemplateCenterTemplateViewModel, and then the presenter is attached. The contract methods
 * showItems, onLoadComplete, stopRefreshing and the two open methods update the list or start
 * screens, while the refresh gesture and the adapter's load-more callback call back into the
 * presenter. Scroll-state changes go to MoneyPackageManager, and the ad view models are reset when
 * a fresh page replaces the list or the fragment is destroyed.
 */
package com.torbelor.psmaster.face;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hannesdorfmann.fragmentargs.FragmentArgs;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.orhanobut.logger.Logger;
import com.torbelor.buguabase.ui.BuguaRecyclerViewAdapter;
import com.torbelor.buguabase.ui.IBuguaListItem;
import com.torbelor.buguabase.ui.IBuguaListItemAdapter;
import com.torbelor.model.ad.MoneyPackageManager;
import com.torbelor.model.template.TemplateCenterDataSourceModule;
import com.torbelor.model.template.TemplateCenterItemContract;
import com.torbelor.model.template.TemplateCenterItemModule;
import com.torbelor.model.template.model.TemplateCenterItem;
import com.torbelor.model.template.model.TemplateType;
import com.torbelor.psmaster.BaseFragment;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.ad.NativeAdManager;
import com.torbelor.psmaster.ads.TemplateCenterAdViewModel;
import com.torbelor.psmaster.dagger.component.ComponentManager;
import com.torbelor.psmaster.smearphoto.PasteTemplateActivityIntentBuilder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@FragmentWithArgs
public class TemplateCenterItemFragment extends BaseFragment implements TemplateCenterItemContract.View, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Required: the builder's inject throws if the bundle lacks it. getTemplatesId exposes it
     * through the view contract.
     */
    @Arg
    long templatesId;
    @Inject
    TemplateCenterItemContract.Presenter presenter;
    @Inject
    MoneyPackageManager moneyPackageManager;
    @Inject
    NativeAdManager nativeAdManager;
    @Bind(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.templatesRecyclerView)
    RecyclerView templatesRecyclerView;
    /**
     * Built in inflateContentView before the layout exists, and attached to the RecyclerView in
     * onViewCreated.
     */
    private BuguaRecyclerViewAdapter templatesAdapter;

    /**
     * 之前加载过的广告列表
     * 需要在每一次加载前适时重置
     */
    private List<TemplateCenterAdViewModel> adViewModels = new ArrayList<>();

    @Override
    public long getTemplatesId() {
        return templatesId;
    }

    /**
     * Calls reset on each ad view model and then empties the list, so no model from an earlier
     * load is kept.
     */
    private void updateLoadState() {
        for (TemplateCenterAdViewModel adViewModel : adViewModels) {
            adViewModel.reset();
        }
        adViewModels.clear();
    }

    @Override
    public void stopRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void openPasteTemplate(long pasteTemplateId) {
        Activity activity = getActivity();
        // The activity starts the screen, not the fragment, so the result for request code 1 is
        // delivered to the activity's onActivityResult.
        activity.startActivityForResult(
                new PasteTemplateActivityIntentBuilder(pasteTemplateId).createIntent
                        (activity),
                1);
    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // One adapter serves three view types, template tiles and two kinds of ad item. Its
        // load-more listener forwards each request to presenter.loadMore.
        BuguaRecyclerViewAdapter.Builder titleAdapterBuilder = new BuguaRecyclerViewAdapter.Builder(inflater);
        titleAdapterBuilder.addViewType(R.id.vm_template_center_template, R.layout.item_template_center_template,
                174);
        titleAdapterBuilder.addViewType(R.id.vm_discover_ad, R.layout.item_template_ad,
                174);
        titleAdapterBuilder.addViewType(R.id.vm_template_center_ad, R.layout.item_template_center_ad,
                174);
        titleAdapterBuilder.setLoadMoreListener(new BuguaRecyclerViewAdapter.ILoadMore() {
            @Override
            public void loadMore() {
                presenter.loadMore();
            }
        });
        templatesAdapter = titleAdapterBuilder.build();

        inflater.inflate(R.layout.fragment_template_center_item, parent, true);
    }

    @Override
    public void onLoadComplete(boolean hasError) {
        // hasError is not read here; the footer is hidden in both cases.
        templatesAdapter.hideFooter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentArgs.inject(this);
        // Each tile gets the model's parsed type, id, usage count, thumbnail and raw size. The
        // host activity must implement TemplateCenterTemplateViewModel.IItemSize, or the cast
        // throws ClassCastException when an item is converted.
        TemplateCenterItemModule module = new TemplateCenterItemModule(new
                IBuguaListItemAdapter<TemplateCenterItem, TemplateCenterItemContract.Presenter>() {
                    @Override
                    public IBuguaListItem toListItem(TemplateCenterItem model, TemplateCenterItemContract
                            .Presenter parameter) {
                        return new TemplateCenterTemplateViewModel(getActivity(), TemplateType
                                .parse(model.getType()),
                                model.getId(),
                                model.getUsedTimes(),
                                model.getThumb(),
                                parameter,
                                model.getWidth(),
                                model.getHeight(),
                                (TemplateCenterTemplateViewModel.IItemSize) getActivity
                                        ());
                    }
                });

        // Injection fills presenter, moneyPackageManager and nativeAdManager. It must come before
        // attachView and the log line, which both use presenter.
        ComponentManager.getInstance()
                .getApplicationComponent()
                .templateCenterItemComponent(module, new TemplateCenterDataSourceModule())
                .inject(this);

        presenter.attachView(this);
        Logger.t("TemplateContentItemFragment").d("Presenter: %s", presenter.toString());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ad models are reset only when the fragment itself is destroyed, not in onDestroyView, so
        // a view rebuild keeps them.
        updateLoadState();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.attachView(this);
        // The swipe gesture calls onRefresh, which asks the presenter to refresh.
        swipeRefreshLayout.setOnRefreshListener(this);

        // Three columns. The decoration below adds top padding to adapter positions 0 to 2.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3,
                StaggeredGridLayoutManager.VERTICAL);
        templatesRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        templatesRecyclerView.setAdapter(templatesAdapter);
        templatesRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            // -1 marks the padding as not yet read. The dimension is looked up on the first offset
            // request and then reused.
            private int topOffset = -1;

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (topOffset < 0) {
                    topOffset = getResources().getDimensionPixelOffset(R.dimen.template_center_item_vertical_padding);
                }

                if (parent.getChildAdapterPosition(view) < 3) {
                    outRect.top = topOffset;
                }
            }
        });

        templatesRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // IDLE calls trigger, while DRAGGING and SETTLING call updateTimestamp, so each
                // start and each stop of movement reaches MoneyPackageManager.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        moneyPackageManager.trigger();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        moneyPackageManager.updateTimestamp();
                        break;
                }
            }
        });
    }

    @Override
    protected boolean shouldLoadData() {
        presenter.loadData();
        return true;
    }

    @Override
    public void showItems(List<IBuguaListItem> items, boolean freshRequest) {
        // Null or empty items end the paging and leave the list as it was. Otherwise a fresh
        // request resets the old ads and replaces the list, and a later page is appended. Example:
        // 20 items, then 20 more with freshRequest false, gives 40; a fresh 20 gives 20.
        if (items == null || items.size() == 0) {
            templatesAdapter.loadMoreEnd();
        } else {
            if (freshRequest) {
                updateLoadState();
            }

            // The items are copied into a new list, so the adapter never receives the caller's own
            // list.
            List<IBuguaListItem> models = new ArrayList<>();

            for (IBuguaListItem item : items) {
                models.add(item);
            }

            if (freshRequest) {
                templatesAdapter.setItems(models);
            } else {
                templatesAdapter.addItems(models);
            }

            templatesAdapter.loadMoreComplete();
        }

        // Runs on both paths, including the empty one.
        templatesAdapter.notifyDataSetChanged();
    }

    @Override
    public void openTemplateEdit(long templateId) {
        // A plain startActivity with no result, unlike openPasteTemplate.
        getActivity().startActivity(new TemplateEditPageActivityIntentBuilder(templateId).build(getActivity()));
    }
}
