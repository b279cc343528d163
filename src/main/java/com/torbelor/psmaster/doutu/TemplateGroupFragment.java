/*
 * Shows a grid of templates supplied by a presenter, with pull-to-refresh and paging.
 * onViewCreated measures the screen to size the cells, then builds a RecyclerView whose adapter is
 * wrapped by LoadMoreAdapterWrapper. onActivityCreated calls presenter.start, so setPresenter must
 * have run before then. The presenter calls back into showTemplates or showFightTemplates, which
 * rebuild the shared items list and push it to the adapter; setAnnounceAndUpdate stores the header
 * data that a refresh puts in the top row. Swipe gestures and the wrapper's load-more trigger go
 * back to the presenter's start and loadMore.
 */
package com.torbelor.psmaster.doutu;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.torbelor.psmaster.R;

import java.util.ArrayList;
import java.util.List;

@FragmentWithArgs
public class TemplateGroupFragment extends UmengBaseFragment implements TemplateGroupContract.View,
        SwipeRefreshLayout.OnRefreshListener,
        LoadMoreAdapterWrapper.ILoadMore {
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * One list shared with the adapter: showTemplates and showFightTemplates edit it in place, and
     * hideAllViews hands this same object back to the adapter.
     */
    private List<IBuguaListItem> items = new ArrayList<>();
    private LoadMoreAdapterWrapper<List<IBuguaListItem>, BuguaRecyclerViewAdapter> loadMoreWrapper;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    private TemplateGroupContract.Presenter presenter;
    /**
     * Screen width in pixels, set by calculateItemWidth; the item decoration uses it to work out
     * the left offsets of the cells.
     */
    private int screenWidth;
    /**
     * item 的长宽
     */
    private int itemWidth;
    /**
     * 是由本地跳转过来的
     */
    @Arg
    boolean isLocalMore;
    @Arg
    boolean isRecommend;
    /**
     * Header data saved by setAnnounceAndUpdate and placed in the top row when a refresh result is
     * shown.
     */
    private Announce announce;
    private Update update;
    @Arg
    String title;

    @Override
    protected void onCreateContent(LayoutInflater inflater, ViewGroup baseWrapper, Bundle savedInstanceState) {
        inflater.inflate(R.layout.fragment_recycler_view_with_refresh, baseWrapper);
    }

    /**
     * Gives the current items to the wrapped adapter and redraws the whole list; it runs after
     * every change to items.
     */
    private void hideAllViews() {
        loadMoreWrapper.getAdapter().setItems(items);
        loadMoreWrapper.notifyDataSetChanged();
    }

    /**
     * Relies on calculateItemWidth having already set itemWidth and screenWidth, because the
     * decoration reads both.
     */
    private void setupRecyclerView() {
        swipeRefreshLayout.setOnRefreshListener(this);

        BuguaRecyclerViewAdapter.Builder adapterBuilder = new BuguaRecyclerViewAdapter.Builder(items, LayoutInflater.from(context));
        // Ties each view-model id to a layout; both kinds of template cell share
        // item_fight_template.
        adapterBuilder.addType2(R.id.vm_template_group_top, R.layout.item_template_group_top, 149);
        adapterBuilder.addType2(R.id.vm_template, R.layout.item_fight_template, 60);
        adapterBuilder.addType2(R.id.vm_fight_template, R.layout.item_fight_template, 60);
        adapterBuilder.addType2(R.id.vm_item_space, R.layout.item_doutu_space, 140);

        BuguaRecyclerViewAdapter adapter = adapterBuilder.build();
        loadMoreWrapper = new LoadMoreAdapterWrapper<>(adapter, this, recyclerView);
        // Three-column grid: the two template cell types take one column each, and every other
        // type the wrapper reports (top row, spacer, anything else) spans all three.
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        // 设置 span size 大小
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The position comes from the wrapper, because the wrapper is the adapter set on
                // the RecyclerView.
                int type = loadMoreWrapper.getItemViewType(position);
                return type == R.id.vm_fight_template || type ==
                        R.id.vm_template ? 1 : 3;
            }
        });
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(loadMoreWrapper);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                       RecyclerView.State state) {
                GridLayoutManager.LayoutParams params =
                        (GridLayoutManager.LayoutParams) view.getLayoutParams();

                // Full-width rows keep zero offsets.
                if (params.getSpanSize() == 3) {
                    return;
                }

                int spanIndex = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
                int paddingLeft = DisplayUtil.dpToPx(11, context);
                int paddingRight = DisplayUtil.dpToPx(12, context);


                int position = parent.getChildAdapterPosition(view);

                // Shifts each column so that the gaps between cells are 12dp. Example on a 360dp
                // screen: the cell is 104dp and the column is 120dp, so the shift per column is
                // 104 + 12 − 120 = −4. Left offsets are 11, 7 and 3, and the cells sit at 11–115,
                // 127–231 and 243–347.
                outRect.left = paddingLeft
                        + (itemWidth + paddingRight - screenWidth / 3) * spanIndex;

                // Only positions above 3 get a 14dp top gap. With one full-width row at position
                // 0, this leaves the first row of three cells (positions 1–3) flush against it.
                if (position > 3) {
                    outRect.top = DisplayUtil.dpToPx(14, context);
                }

            }
        });

        recyclerView.setBackgroundColor(0xFFffffff);
    }

    /**
     * Example: a 1080px screen at 3px per dp gives 48dp = 144px, so itemWidth = (1080 − 144) / 3 =
     * 312px. This needs an attached activity.
     */
    private void calculateItemWidth() {
        screenWidth = DisplayUtil.getScreenWidth(getActivity().getWindowManager().getDefaultDisplay());
        int itemTotalPadding = DisplayUtil.dpToPx(48, context);
        itemWidth = (screenWidth - itemTotalPadding) / 3;
    }

    /**
     * A swipe re-runs the first-page load, which also resets the repository's paging cursor.
     */
    @Override
    public void onRefresh() {
        presenter.start();
    }

    @Override
    public void setPresenter(TemplateGroupContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        calculateItemWidth();
        setupRecyclerView();
        // The call is posted so that it runs after layout, which lets the spinner actually show.
        // When the fragment is opened with isLocalMore, no spinner is shown.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                if (isLocalMore) {
                    return;
                }
                swipeRefreshLayout.setRefreshing(true);
            }
        });

        // Hides the title views inside this fragment's view.
        view.findViewById(R.id.bg_title).setVisibility(View.GONE);
        view.findViewById(R.id.title).setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load starts only after onViewCreated has built the adapter. The presenter must
        // already be set at this point, or this call throws a NullPointerException.
        presenter.start();
    }

    @Override
    public void showError(Throwable t) {
        showMessage("出错了");
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    @Override
    public void hideLoadMore() {
        // Called on any load failure; it switches the wrapper's footer to its error state.
        loadMoreWrapper.showLoadError();
    }

    @Override
    public void showNoMore() {
        loadMoreWrapper.showNoMore();
        // An empty result from the presenter arrives here instead of showTemplates, so the spinner
        // is stopped here as well.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showLoadMoreReady() {
        loadMoreWrapper.setReady();
    }

    /**
     * Adds a spacer row whose height is paddingDp converted to pixels.
     */
    private void addSpaceItem(int paddingDp) {
        items.add(new ItemSpaceViewModel(DisplayUtil.dpToPx(paddingDp,
                context)));
    }

    @Override
    public void showTemplates(List<Template> templatesList, boolean isRefresh) {
        swipeRefreshLayout.setRefreshing(false);

        // 刷新时，有一些固定数据需要填充
        if (isRefresh) {
            items.clear();
            items.add(new TemplateGroupTopViewModel(announce, update));
        }

        for (Template templates : templatesList) {
            items.add(new TemplateViewModel(context, itemWidth, templates, this));
        }

        hideAllViews();
    }

    @Override
    public void showFightTemplates(List<MakeModuleRjo.Template> templatesList) {
        // Replaces the whole list with a 12dp spacer and one cell per template, with no top row;
        // the footer state is left as it was.
        items.clear();

        addSpaceItem(12);

        for (MakeModuleRjo.Template templates : templatesList) {
            items.add(new FightTemplateViewModel(templates, context, itemWidth));
        }

        hideAllViews();
        swipeRefreshLayout.setRefreshing(false);
    }


    @Override
    public void onLoadMore() {
        // The wrapper calls this when the user scrolls to the end.
        presenter.loadMore();
    }


    @Override
    public void setAnnounceAndUpdate(Announce announce, Update update) {
        this.announce = announce;
        this.update = update;
    }
}
