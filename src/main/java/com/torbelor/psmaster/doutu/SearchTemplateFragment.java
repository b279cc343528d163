/*
 * Shows template search results in a three-column staggered grid, with a count header, template
 * cards and paged loading. onViewCreated builds the adapter and then the presenter, whose
 * constructor calls setPresenter, and setPresenter starts the first search. Later searches run
 * when the page first becomes visible or after setKeyword flags a new keyword. The presenter's
 * callbacks fill or reset the adapter, and card clicks and result outcomes are reported to the
 * shared analytics object.
 */
package com.torbelor.psmaster.doutu;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.torbelor.psmaster.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@FragmentWithArgs
public class SearchTemplateFragment extends UmengBaseFragment
        implements SearchTemplateContract.View, ILoadMore, SearchResult {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Arg
    String keyword;
    private BuguaRecyclerViewAdapter adapter;
    private SearchTemplateContract.Presenter presenter;
    private boolean loadPending = true;
    private boolean contentChanged;
    private SearchAnalytics analytics;
    @Arg
    int templateType;
    /**
     * Click callbacks handed to each card, so the analytics event records which kind of template
     * was clicked, together with its id.
     */
    private TemplateCardViewModel.Callback fightCallback = new TemplateCardViewModel.Callback() {
        @Override
        public void onTemplateClick(long managementId) {
            analytics.onTemplateClick(TemplateType.FIGHT, managementId);
        }
    };

    private ZbTemplateCardViewModel.Callback zbCallback = new ZbTemplateCardViewModel.Callback() {
        @Override
        public void onZbTemplateClick(long managementId) {
            analytics.onTemplateClick(TemplateType.ZB, managementId);
        }
    };

    @Override
    protected void onCreateContent(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        inflater.inflate(R.layout.fragment_recycler_view, container);
    }

    private void startSearch() {
        // Without a presenter the flags stay set, so a later visibility callback or setPresenter
        // can start the search.
        if (presenter != null) {
            presenter.search(keyword);
            loadPending = false;
            contentChanged = false;
        }
    }

    @Override
    public void showProgress() {
        super.showProgress();

        // Clearing on progress empties the list, so showError picks the full-screen retry if this
        // search fails.
        adapter.clearItems();
    }

    @Override
    public void showLoadError() {
        adapter.setLoadError();
    }

    @Override
    public void showReady() {
        adapter.setReady();
    }

    @Override
    public void loadMore() {
        presenter.loadMore();
    }

    @Override
    public void showNoMore() {
        adapter.setNoMore();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        analytics = SearchAnalytics.getInstance(context.getApplicationContext());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        BuguaRecyclerViewAdapter.Builder adapterBuilder =
                new BuguaRecyclerViewAdapter.Builder(LayoutInflater.from(context));

        // Each view type id that a list item returns from getViewType, such as
        // R.id.vm_topic_search_number from SearchNumberViewModel, is paired with its layout here.
        adapterBuilder.addType2(R.id.vm_topic_search_number, R.layout.item_search_number,
                107);

        adapterBuilder.addType2(R.id.vm_template_card, R.layout.item_template_card,
                148);

        adapterBuilder.addType2(R.id.vm_zb_template_card, R.layout.item_zb_template_card,
                176);

        adapterBuilder.addType3(R.layout.item_search_no_result_new, 174);

        adapterBuilder.setLoadMoreListener(this);

        adapter = adapterBuilder.build();
        recyclerView.setAdapter(adapter);
        recyclerView
                .setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager
                        .VERTICAL));
        recyclerView.setItemAnimator(null);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Every scroll state change, including the start of a drag, posts a HiddenKeyboard
                // event.
                EventBus.getDefault().post(new HiddenKeyboard());
            }
        });

        // Made once the list exists: the presenter's first search fills it.
        new SearchTemplatePresenter(this,
                SearchTemplateRepository.getInstance(context), templateType);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // A keyword change searches even while the page is hidden. If this arrives before
        // onViewCreated, startSearch finds no presenter, and setPresenter runs the search later
        // anyway.
        super.setUserVisibleHint(isVisibleToUser);

        if ((isVisibleToUser && loadPending) || contentChanged) {
            startSearch();
        }
    }

    @Override
    public void setPresenter(SearchTemplateContract.Presenter presenter) {
        this.presenter = presenter;

        // The first search runs here whether or not the page is visible, and it clears
        // loadPending.
        startSearch();
    }

    @Override
    public void showResult(SearchTemplateMixRjo result, boolean first, String keyword) {
        // startIndex is taken before any clearing. For a later page with 30 items already shown
        // and 20 added, the range insert below is (30, 20). A first page instead clears the list,
        // adds the count header and refreshes everything.
        int startIndex = adapter.getItems().size();

        if (first) {
            adapter.clearItems();

            SearchNumber searchNumber = new SearchNumber(keyword, result.getTotal(), "模板");
            searchNumber.setTopMargin(DisplayUtil.dpToPx(11, context));
            adapter.addItem(new SearchNumberViewModel(context, searchNumber));
            analytics.onResultShown(SearchType.TEMPLATE);
        }

        // templateType 1 puts the zb cards before the other templates; any other value puts them
        // after.
        if (templateType == 1) {
            addZbTemplates(result);
            addTemplates(result);
        } else {
            addTemplates(result);
            addZbTemplates(result);
        }

        if (first) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyItemRangeInserted(startIndex, adapter.getItems().size() - startIndex);
        }
    }

    private void addTemplates(SearchTemplateMixRjo result) {
        List<MakeModuleRjo.Template> templates = result.getTemplates();

        List<IBuguaListItem> items = new ArrayList<>();

        if (templates == null) {
            return;
        }

        for (MakeModuleRjo.Template template : templates) {
            CombTemplateDto combTemplateDto = new CombTemplateDto(template);

            // Autoplay is turned on only for cards that show a play button, and only when the
            // network checker returns type 1.
            if (NetworkChecker.getNetworkType(getActivity()) == 1 && combTemplateDto.isShowPlayButton()) {
                combTemplateDto.setAutoPlay(true);
            }

            items.add(new TemplateCardViewModel(context, combTemplateDto, fightCallback));
        }

        adapter.addItems(items);
    }

    private void addZbTemplates(SearchTemplateMixRjo result) {
        List<ZbTemplate> templates = result.getZbtemplates();

        List<IBuguaListItem> items = new ArrayList<>();

        // A null or empty list still calls addItems, with an empty list.
        if (templates != null && templates.size() > 0) {
            for (ZbTemplate template : templates) {
                items.add(new ZbTemplateCardViewModel(template, context, zbCallback));
            }
        }

        adapter.addItems(items);
    }

    @Override
    public void showNoResult() {
        adapter.clearItems();
        // The list is replaced by a single no-result item, and setInitialStatus is applied to the
        // adapter.
        adapter.addItem(new NoResultVm("没有找到相关模板", "掌门已哭晕，换个词试试"));
        adapter.setInitialStatus();
        adapter.notifyDataSetChanged();
        analytics.onNoResult(SearchType.TEMPLATE);
    }

    @Override
    public void showError(Throwable throwable) {
        // With nothing shown, the full network error view offers a retry that reruns the keyword
        // search. With items on screen, the adapter marks a load error and a short message is
        // shown instead.
        if (adapter.getItems().isEmpty()) {
            showNetworkError(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    presenter.search(keyword);
                }
            });
        } else {
            showLoadError();

            showMessage("出错了");
        }
    }

    @Override
    public void setKeyword(String keyword) {
        // Only records the new keyword; the search runs on the next setUserVisibleHint call.
        // keyword must be non-null here.
        if (!this.keyword.equals(keyword)) {
            this.keyword = keyword;
            contentChanged = true;
        }
    }

    @Override
    public SearchPresenter getPresenter() {
        return presenter;
    }
}
