/*
 * Shows a two-column staggered feed of discover templates for one template type, driven by an
 * injected presenter that calls back into the view methods here. onCreate resolves templateType,
 * injects dependencies and attaches the presenter. inflateContentView builds the adapter, and
 * onViewCreated connects it to the RecyclerView along with width measurement, spacing, paging and
 * pull-to-refresh. Refreshed pages go to setItems, later pages are appended, and an empty page
 * appends a full-width end marker. Opening a template stores the whole list as JSON in shared
 * preferences before the template screen is started.
 */
package com.torbelor.psmaster.main;

import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.hannesdorfmann.fragmentargs.FragmentArgs;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.torbelor.buguabase.ui.BaseBuguaListItem;
import com.torbelor.buguabase.ui.BuguaRecyclerViewAdapter;
import com.torbelor.buguabase.ui.BuguaViewHolder;
import com.torbelor.buguabase.ui.IBuguaListItem;
import com.torbelor.model.ad.MoneyPackageManager;
import com.torbelor.model.network.ApiService;
import com.torbelor.model.template.DiscoverTemplateContract;
import com.torbelor.model.template.DiscoverTemplateModule;
import com.torbelor.model.template.model.DiscoverTemplate;
import com.torbelor.model.util.SizeUtil;
import com.torbelor.model.util.TextUtil;
import com.torbelor.psmaster.BaseFragment;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.ad.ChannelConfigure;
import com.torbelor.psmaster.dagger.component.ComponentManager;
import com.torbelor.psmaster.template.TemplateActivityStarter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

/**
 * Implements the presenter's view contract; the show and append methods here are presenter
 * callbacks, available once attachView runs in onCreate.
 */
@FragmentWithArgs
public class DiscoverListFragment extends BaseFragment implements DiscoverTemplateContract.View {
    /**
     * Injected by component.inject in onCreate, which runs before setTemplateType and attachView
     * use it.
     */
    @Inject
    DiscoverTemplateContract.Presenter presenter;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refresh)
    SwipeRefreshLayout refreshLayout;
    /**
     * Filled from the arguments by FragmentArgs.inject on first creation, or from the saved bundle
     * under discoverTemplateType after recreation.
     */
    @Arg
    public DiscoverTemplateContract.DiscoverTemplateType templateType;

    @Inject
    ApiService apiService;

    @Inject
    MoneyPackageManager moneyPackageManager;

    @Bind(R.id.noData)
    LinearLayout noData;

    /**
     * Built in inflateContentView; onViewCreated and the view callbacks below read it, so they
     * rely on that having run first.
     */
    private BuguaRecyclerViewAdapter adapter;
    private DiscoverListComponent component;
    /**
     * Pixel width of one column cell, set by the first global layout in onViewCreated; it stays 0
     * until then, so view models created earlier carry a width of 0.
     */
    private int itemWidth;
    /**
     * Half of the item spacing in pixels, read from resources in inflateContentView.
     */
    private int itemSpace;
    /**
     * Read by the item decoration to choose three rather than two leading positions for the top
     * offset.
     */
    private boolean isRefresh;
    /**
     * Incremented once per appendTemplates call, including a call that delivers an empty page.
     */
    public int pageNumber = 0;

    @Override
    public void showLoadingState() {
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoadingState() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showErrorState() {
        // The placeholder is shown only when nothing is listed, so a failed load-more keeps the
        // items already on screen.
        if (adapter.getItemCount() == 0) {
            noData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Bound only to btnReload, which asks the presenter to refresh, the same path pull-to-refresh
     * uses.
     */
    @OnClick(R.id.btnReload)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnReload:
                presenter.refresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After recreation the type comes from the bundle written by onSaveInstanceState;
        // otherwise FragmentArgs fills it from the fragment arguments.
        if (savedInstanceState != null) {
            templateType = (DiscoverTemplateContract.DiscoverTemplateType) savedInstanceState.getSerializable("discoverTemplateType");
        } else {
            FragmentArgs.inject(this);
        }

        // A new subcomponent with a DiscoverTemplateModule is built for each fragment instance and
        // fills the @Inject fields; injection must come before the two presenter calls below, and
        // the type is set before attachView.
        component = ComponentManager.getInstance().getApplicationComponent().plus(
                new DiscoverTemplateModule());
        component.inject(this);
        presenter.setTemplateType(templateType);
        presenter.attachView(this);

    }

    @Override
    public void onDestroy() {
        component = null;
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved under the key onCreate reads back, so the type survives recreation without reading
        // the arguments again.
        outState.putSerializable("discoverTemplateType", templateType);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Two spans, matching the two-element position array in the scroll listener and the
        // halving in the width calculation.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is created in inflateContentView, so it must exist by the time this runs.
        recyclerView.setAdapter(adapter);

        // The list width is known only after layout, so it is measured on the first global layout
        // and the listener removes itself so it runs once.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        recyclerView.getViewTreeObserver()
                                .removeGlobalOnLayoutListener(this);
                        int windowWidth = recyclerView.getWidth();
                        int spaceWidth = itemSpace * 2;
                        // Example: a 1080 px wide list with itemSpace 10 gives (1080 - 20) / 2 -
                        // 20 = 510 px per cell.
                        itemWidth = (windowWidth - spaceWidth) / 2 - itemSpace * 2;
                        // The presenter gets the cell width in dp; requireNonNull throws if the
                        // fragment has no context at that point.
                        presenter.setPageSize(SizeUtil.pxToDp(itemWidth, Objects.requireNonNull(getContext())));
                    }
                });

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                // only for top
                if (position < (isRefresh ? 3 : 2)) {
                    // With isRefresh false, positions 0 and 1, the first row across the two spans,
                    // get the top offset.
                    outRect.top = getResources().getDimensionPixelOffset(R.dimen.item_template_recommend_top);
                }

                // The end marker gets its own 20 dp top and 58 dp bottom spacing, replacing any
                // top offset set above.
                if (adapter.getItemViewType(position) == R.layout.item_no_more) {
                    outRect.top = SizeUtil.dpToPx(20f, getContext());
                    outRect.bottom = SizeUtil.dpToPx(58f, getContext());
                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Reused on every scroll event; its length matches the span count of 2.
            private final int[] lastVisiblePositions = new int[2];

            @Override
            public void onScrolled(RecyclerView recyclerView,
                                   final int dx,
                                   final int dy) {
                int[] positions = layoutManager.findLastCompletelyVisibleItemPositions(lastVisiblePositions);
                // Asks for another page when any span's last fully visible item is the adapter's
                // last item; this fires on each scroll event while that holds, and once per span
                // showing it, so loadMore can be called repeatedly.
                for (int items : positions) {
                    if (items == recyclerView.getAdapter().getItemCount() - 1) {
                        presenter.loadMore();
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Idle scrolling triggers moneyPackageManager; dragging and settling only update
                // its timestamp.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        moneyPackageManager.trigger();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        moneyPackageManager.updateTimestamp();
                        break;
                    default:
                        break;
                }
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.refresh();
            }
        });
    }

    @Override
    protected boolean shouldLoadData() {
        // Starts the presenter each time the base class asks, and always reports that data should
        // load.
        presenter.start();
        return true;
    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.inflate(R.layout.fragment_discover_list, container, true);
        itemSpace = getResources().getDimensionPixelOffset(R.dimen.item_template_recommend_space_half);

        // Registers the view types the items return: item_index_express_ad for ExpressAdViewModel,
        // vm_discover_template mapped to item_discover_template for AdViewModel's default,
        // vm_discover_ad mapped to item_discover_ad, and item_no_more for NoMoreVm.
        BuguaRecyclerViewAdapter.Builder builder = new BuguaRecyclerViewAdapter.Builder(inflater);
        builder.addLayout(R.layout.item_index_express_ad, 174);
        builder.addViewType(R.id.vm_discover_template, R.layout.item_discover_template, 174);
        builder.addViewType(R.id.vm_discover_ad, R.layout.item_discover_ad, 174);
        builder.addLayout(R.layout.item_no_more, 174);
        adapter = builder.build();
    }

    @Override
    public void showRefreshedTemplates(List<DiscoverTemplate> templates) {
        // Each template is wrapped in a TemplateItem, then in an AdViewModel sized to the current
        // itemWidth.
        List<AdViewModel> viewModels = new ArrayList<>();

        for (DiscoverTemplate template : templates) {
            viewModels.add(new AdViewModel(new TemplateItem(template), itemWidth));
        }

        if (isRefresh)
            adapter.setItems(viewModels);
        else
            adapter.setItems(viewModels);
        adapter.notifyDataSetChanged();

        // A successful refresh hides the placeholder that showErrorState may have shown.
        noData.setVisibility(View.GONE);

        adapter.notifyDataSetChanged();
    }

    @Override
    public void appendTemplates(final List<DiscoverTemplate> templates) {
        // Counted before the page is checked, so an empty page still increments it.
        pageNumber++;
        List<AdViewModel> viewModels = new ArrayList<>();

        for (DiscoverTemplate template : templates) {
            viewModels.add(new AdViewModel(new TemplateItem(template), itemWidth));
        }

        // An empty page is treated as the end, so a full-width marker is appended instead of
        // items.
        if (viewModels.isEmpty()) {
            adapter.addItem(new NoMoreVm());
        } else {
            adapter.addItems(viewModels);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void showTemplateDetail(ArrayList<DiscoverTemplate> temps, DiscoverTemplate template) {
        // The whole list is serialized, not just the chosen template; DiscoverTemplateActivity
        // reads it back from the same preferences name and key.
        String templates = ApiService.createGson().toJson(temps);

        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the screen started next can already read the value.
        getContext().getSharedPreferences("discover_template", 0)
                .edit()
                .putString("data", templates)
                .apply();

        TemplateActivityStarter.start(getActivity(), template);
    }

    @Override
    public void showAdView(View adView, int position) {
        // Ads are dropped when the channel flag is off.
        if (!ChannelConfigure.enabled) return;

        // Scaled from an 800 by 1200 source, so the height is 1.5 times the cell width; a 510 px
        // cell gives 765 px.
        adapter.insertItem(position, new ExpressAdViewModel(adView, itemWidth, 800, 1200));
        adapter.notifyDataSetChanged();
    }

    /**
     * Adapts a DiscoverTemplate for AdViewModel: getViewType returns the cover height and getCount
     * the cover width. It is an inner class because clicks and titles use the fragment's presenter
     * and getString.
     */
    private class TemplateItem implements DiscoverTemplateContract.IDiscoverItem {
        private final DiscoverTemplate template;

        TemplateItem(DiscoverTemplate template) {
            this.template = template;
        }

        @Override
        public String getLabel() {
            return "";
        }

        @Override
        public int getViewType() {
            return template.getCover().getHeight();
        }

        @Override
        public Uri getLinkUri() {
            // The author's avatar is returned as the link URI.
            return Uri.parse(template.getAuthorAvatar());
        }

        @Override
        public int getCount() {
            return template.getCover().getWidth();
        }

        @Override
        public void onClick(final View view) {
            presenter.openTemplate(template);
        }

        @Override
        public Uri getImageUri(View simpleDraweeView) {
            // The view argument is ignored; the URI is always the cover's effect picture.
            return Uri.parse(template.getCover().getEffectPic());
        }

        @Override
        public SpannableStringBuilder getSpannableTitle(boolean forIndex) {
            // forIndex is not used; the title is the formatted use count placed into the
            // used_times string.
            String usedTimesText = getString(R.string.used_times, TextUtil.formatCount(template.getUseTimes()));
            return new SpannableStringBuilder(usedTimesText);
        }
    }

    /**
     * Wraps an ad View that already exists, with a height scaled from its source aspect ratio; as
     * a static class it keeps no reference to the fragment.
     */
    public static class ExpressAdViewModel extends BaseBuguaListItem implements IBuguaListItem {
        private View view;
        private final int width;
        private final int height;

        public ExpressAdViewModel(View view, int width, int sourceWidth, int sourceHeight) {
            this.view = view;
            this.width = width;
            // Float math keeps the ratio, and the result is truncated to int.
            this.height = (int) ((float) width * sourceHeight / sourceWidth);
        }

        @Override
        public int getViewType() {
            return R.layout.item_index_express_ad;
        }

        public View getAdView() {
            return view;
        }

        public int getHeight() {
            return height;
        }

        public int getWidth() {
            return width;
        }

    }

    /**
     * List item for one discover entry, reporting layoutId as its view type and a height scaled
     * from the item's aspect ratio.
     */
    public static class AdViewModel extends BaseBuguaListItem implements IBuguaListItem {
        private final DiscoverTemplateContract.IDiscoverItem item;
        private View itemView;
        private final int maxWidth;
        private final int height;
        private final int layoutId;

        /**
         * Defaults to the vm_discover_template type registered in inflateContentView.
         */
        public AdViewModel(DiscoverTemplateContract.IDiscoverItem item, int maxWidth) {
            this(item, maxWidth, R.id.vm_discover_template);
        }

        public AdViewModel(DiscoverTemplateContract.IDiscoverItem item, int maxWidth, int layoutId) {
            this.item = item;
            this.maxWidth = maxWidth;
            final int count = item.getCount();
            // Example: width 510 with a cover 600 wide and 900 high gives 510 * 900 / 600 = 765;
            // because the division is in float, a count of 0 does not throw, and the int cast
            // clamps the result.
            this.height = (int) (maxWidth * (float) item.getViewType() / count);
            this.layoutId = layoutId;
        }

        @Override
        public int getViewType() {
            return layoutId;
        }

        public Uri getLinkUri() {
            return item.getLinkUri();
        }

        public int getHeight() {
            return height;
        }

        public Uri getImageUri() {
            return item.getImageUri(itemView);
        }

        public int getWidth() {
            return maxWidth;
        }

        public SpannableStringBuilder getTitle() {
            return item.getSpannableTitle(true);
        }

        @Override
        public void bindViewHolder(BuguaViewHolder holder) {
            // itemView is null until the first bind. It is assigned before super.bindViewHolder so it
            // already refers to this holder's view when super runs.
            itemView = holder.getBinding().getRoot();
            super.bindViewHolder(holder);
        }

        /**
         * Forwards to the wrapped item, which for TemplateItem opens the template through the
         * presenter.
         */
        public void onClick2(View view) {
            item.onClick(view);
        }
    }

    /**
     * End-of-list marker that appendTemplates adds when a page comes back empty.
     */
    public class NoMoreVm extends BaseBuguaListItem implements IBuguaListItem {
        @Override
        public int getViewType() {
            return R.layout.item_no_more;
        }

        @Override
        public void bindViewHolder(final BuguaViewHolder holder) {
            super.bindViewHolder(holder);
            View view = holder.getBinding().getRoot();
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Only staggered-grid params can span; full span puts the marker on its own row across
            // both columns, and setting the params back applies the change.
            if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams sglp
                        = (StaggeredGridLayoutManager.LayoutParams) params;
                sglp.setFullSpan(true);
                view.setLayoutParams(sglp);
            }
        }
    }
}
