/*
 * Shows the latest templates in a RecyclerView with pull-to-refresh and footer-driven paging.
 * onViewCreated sets up the API, the refresh layout and a LoadMoreAdapterWrapper around
 * ModuleLatestAdapter, then asks for the first page. The wrapper calls onLoadMore when its footer
 * is bound while ready, and onRefresh starts over. Each response lands in responseHandler, which
 * appends to the news list the adapter shares, stores lastId as the cursor and moves the footer to
 * ready, no-more or error. A new request cancels the one before it, and the last one is cancelled
 * in onDestroy.
 */
package com.torbelor.psmaster.doutu;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;

import com.torbelor.model.network.ApiService;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.util.SubscriptionUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LatestTemplatesFragment extends UmengBaseFragment implements
        CustomPullrefreshLayout.OnRefreshListener, LoadMoreAdapterWrapper.ILoadMore {

    @Bind(R.id.module_latest_recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.module_latest_swipe_refresh)
    CustomPullrefreshLayout mSwipeRefreshLayout;

    private ITemplateNewApi templateApi;
    private Subscription subscription;
    private LoadMoreAdapterWrapper<List<LatestTemplateRjo.New>, ModuleLatestAdapter>
            loadMoreWrapper;
    private ModuleLatestAdapter adapter;
    /**
     * 根据屏幕宽度适配高度
     */
    private int itemHeight;
    // 当前读取到的最后一个 template 的 ID
    private long lastId;
    // 公告
    private LatestTemplateRjo.Announcement announcement = new LatestTemplateRjo.Announcement();
    /**
     * Passed by reference to the adapter, so it is changed in place and the wrapper is notified
     * instead of handing over a new list.
     */
    private List<LatestTemplateRjo.New> news = new ArrayList<>();

    private Action1<LatestTemplateRjo> responseHandler = new Action1<LatestTemplateRjo>() {
        @Override
        public void call(LatestTemplateRjo response) {
            if (response.isSuccess()) {
                adapter.setAnnouncement(response.getAnnounce());

                // lastId is 0 only before the first page arrives or after onRefresh, so a refresh
                // replaces the list instead of appending to it.
                if (lastId == 0) {
                    news.clear();
                }

                // When NetworkChecker reports type 1, every template with a play button is set to
                // autoplay before it is added.
                if (NetworkChecker.getNetworkType(getActivity()) == 1) {
                    for (LatestTemplateRjo.New aNew : response.getNews()) {
                        for (MakeModuleRjo.Template template : aNew.getTemplates()) {
                            if (template.isShowPlayButton()) {
                                template.setAutoPlay(true);
                            }
                        }
                    }
                }

                if (response.getNews() != null && response.getNews().size() > 0) {
                    news.addAll(response.getNews());
                    loadMoreWrapper.notifyDataSetChanged();
                    // setReady does not notify, so the next page is requested only when the footer
                    // is bound again, for example when it scrolls into view.
                    loadMoreWrapper.setReady();

                    // The cursor advances only when the page had items; an empty page keeps it and
                    // ends paging with the no-more footer.
                    lastId = response.getLastId();
                } else {
                    loadMoreWrapper.showNoMore();
                }
            } else {
                Toast.makeText(
                        getActivity(),
                        getString(R.string.get_comb_template_error, response.getMessage()),
                        Toast.LENGTH_SHORT
                ).show();
                // A refused further page turns the footer to its error, which retries on tap.
                if (lastId != 0) {
                    loadMoreWrapper.showLoadError();
                }
            }

            // Runs after both success and refusal so that the refresh spinner stops and the
            // content shows.
            mSwipeRefreshLayout.setRefreshing(false);
            showContent();
        }
    };

    @Override
    public void onLoadMore() {
        // Asks for the page after the stored cursor; autoboxing makes the argument non-null, which
        // the error path uses to tell a further page from a first load.
        loadTemplates(lastId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        hideAllViews();
        templateApi = ApiService.getInstance(context).getService(ITemplateNewApi.class);

        initRefresh();
        initRecyclerView();
        showProgress();
        // A null cursor asks for the first page.
        loadTemplates(null);
    }

    @Override
    protected void onCreateContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.inflate(R.layout.fragment_module_latest, container);
    }

    @Override
    public void onRefresh() {
        // Reset before loading so that responseHandler clears the old list when the fresh page
        // arrives.
        lastId = 0;
        loadTemplates(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        SubscriptionUtil.unsubscribe(subscription);
    }

    private void initRecyclerView() {
        adapter = new ModuleLatestAdapter(getActivity(), announcement, news);
        adapter.setItemHeight(itemHeight);

        loadMoreWrapper = new LoadMoreAdapterWrapper<>(adapter, this, mRecyclerView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(loadMoreWrapper);
    }

    private void initRefresh() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setShitBackgroundColor(getResources().getColor(R.color.background));
        mSwipeRefreshLayout.setIsNoFooter(false);
    }

    private void hideAllViews() {
        // Item height is 28% of the screen width, for example 302 px on a 1080 px screen; it is
        // set here because initRecyclerView passes it to the adapter.
        itemHeight = (int) (DisplayUtil.getScreenWidth(getActivity().getWindowManager().getDefaultDisplay()) * 0.28);
    }

    /**
     * The parameter shadows the lastId field: null for a first load or refresh, the stored cursor
     * for a further page.
     */
    private void loadTemplates(Long lastId) {

        // Each call cancels the previous request before storing the new one, so onDestroy
        // unsubscribes the only pending request.
        SubscriptionUtil.unsubscribe(subscription);
        subscription =
                templateApi.getTemplateNew(lastId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(responseHandler, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                mSwipeRefreshLayout.setRefreshing(false);
                                showContent();
                                // A failed further page turns the footer to its error, which
                                // retries on tap.
                                if (lastId != null) {
                                    loadMoreWrapper.showLoadError();
                                }
                            }
                        });
    }
}
