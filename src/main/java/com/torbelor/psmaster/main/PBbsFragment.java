/*
 * Shows a paged, pull-to-refresh list of posted image content and lets the user upload, report,
 * like, contact an author or open images. onCreate injects the services and builds the adapter,
 * whose load-more callback calls loadContent(false). onViewCreated attaches that adapter and
 * starts the first refresh. loadContent keeps at most one request in subscription, tracks the
 * paging position in nextCursor, and appends each response to listItems on the main thread. Each
 * PBBSListItem gets this fragment as its listener, so item clicks come back to onContactAuthor,
 * onLike and onImageClick.
 */
package com.torbelor.psmaster.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.torbelor.buguabase.ui.BuguaRecyclerViewAdapter;
import com.torbelor.buguabase.ui.IBuguaListItem;
import com.torbelor.model.ad.MoneyPackageManager;
import com.torbelor.model.network.ApiService;
import com.torbelor.model.network.BuguaResponse;
import com.torbelor.model.network.BuguaServerError;
import com.torbelor.model.ps.IPBBSService;
import com.torbelor.model.ps.PBBSContent;
import com.torbelor.model.ps.PBBSResponse;
import com.torbelor.psmaster.BaseFragment;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.dagger.component.ComponentManager;
import com.torbelor.psmaster.pbbs.ContactAuthorActivity;
import com.torbelor.psmaster.pbbs.PBBSImageDetailActivityStarter;
import com.torbelor.psmaster.pbbs.PBBSListItem;
import com.torbelor.psmaster.pbbs.ReportActivity;
import com.torbelor.psmaster.pbbs.UploadActivity;
import com.torbelor.psmaster.personal.LoginActivity;
import com.torbelor.psmaster.sp.LoginSp;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PBbsFragment extends BaseFragment implements PBBSListItem.EventListener {
    @Inject
    ApiService apiService;

    @Inject
    MoneyPackageManager moneyPackageManager;

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    @Bind(R.id.refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    private BuguaRecyclerViewAdapter adapter;
    /**
     * Cursor for the next page; null asks for the first page. It is reset on refresh and only
     * advanced after a non-empty page.
     */
    private Long nextCursor = null;
    private List<IBuguaListItem> listItems = new ArrayList<>();
    /**
     * The request in flight, if any; loadContent and onDestroyView use it to cancel a request or
     * to skip a duplicate one.
     */
    private Subscription subscription;
    /**
     * Number of items added since the last successful refresh; both counters are zeroed when
     * refreshed content arrives.
     */
    private int loadedItemCount;
    private int itemOffset;

    /**
     * 加载PS内容
     * @param refresh 是否下拉刷新
     */
    private void loadContent(final boolean refresh) {
        // A refresh always wins: it restarts from the first page and cancels any running request,
        // whether it is a refresh or a load-more.
        if (refresh) {
            nextCursor = null;

            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        } else {
            // 正在加载
            if (subscription != null && !subscription.isUnsubscribed()) {
                // A load-more is dropped while any request is still running, so the same cursor is
                // never fetched twice in parallel.
                return;
            }
        }

        // The request runs on the io scheduler and its result is handled on the main thread, where
        // the views and the list may be touched.
        subscription = apiService.getService(IPBBSService.class)
                .getPaymentContent(nextCursor)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PBBSResponse>() {
                    @Override
                    public void call(PBBSResponse response) {
                        swipeRefreshLayout.setRefreshing(false);
                        if (!response.isSuccess()) {
                            // Throwing here inside the success action hands the server error to
                            // the error action below, which marks load-more as failed and logs it.
                            throw new BuguaServerError(response.getError());
                        }

                        // The old items are cleared only once refreshed data has arrived, so a
                        // failed refresh leaves the previous list on screen.
                        if (refresh) {
                            listItems.clear();
                            loadedItemCount = 0;
                            itemOffset = 0;
                        }

                        for (PBBSContent content : response.getContents()) {
                            listItems.add(new PBBSListItem(content, PBbsFragment.this));
                            loadedItemCount ++;
                        }

                        // Example: a refresh returning 10 contents leaves 10 items and
                        // loadedItemCount 10; a following page of 5 appends to make 15.
                        adapter.setItems(listItems);
                        adapter.notifyDataSetChanged();

                        // An empty page marks the end of the list and keeps the old cursor; a
                        // non-empty page stores the server's next cursor for the following
                        // load-more.
                        if (response.getContents().size() > 0) {
                            nextCursor = response.getNextCursor();
                            adapter.loadMoreComplete();
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        swipeRefreshLayout.setRefreshing(false);
                        // Network errors and the server errors thrown above both end up here; the
                        // cursor is unchanged, so the next load-more asks for the same page again.
                        adapter.loadMoreError();
                        Logger.e(e, "大神P图请求错误");
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one used when starting UploadActivity, so a confirmed upload
        // reloads the list from the first page.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            swipeRefreshLayout.setRefreshing(true);
            loadContent(true);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComponentManager.getInstance().getApplicationComponent().inject(this);

        BuguaRecyclerViewAdapter.Builder builder = new BuguaRecyclerViewAdapter.Builder(LayoutInflater.from(getContext()));
        builder.addLayout(R.layout.item_p_bbs_list, 174);
        builder.addViewType(R.id.vm_p_bbs_ad, R.layout.item_p_bbs_ad, 174);
        builder.setLoadMoreListener(new BuguaRecyclerViewAdapter.ILoadMore() {
            @Override
            public void loadMore() {
                loadContent(false);
            }
        });

        adapter = builder.build();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        moneyPackageManager.trigger();
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        moneyPackageManager.updateTimestamp();
                        break;
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadContent(true);
            }
        });
        // The view starts loading right away; a later refresh from shouldLoadData cancels this
        // request and starts over.
        loadContent(true);
    }

    @Override
    public void onDestroyView() {
        // Cancelling here stops the callbacks from touching swipeRefreshLayout and the adapter
        // after the view is gone.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroyView();
    }

    @OnClick({R.id.btn_upload, R.id.btn_report})
    public void report(View view) {
        switch (view.getId()) {
            case R.id.btn_upload:
                // Uploading needs a logged-in user; login is started without a request code, so
                // returning from it does not refresh the list.
                if (new LoginSp(getActivity()).isLoggedIn()) {
                    startActivityForResult(new Intent(getActivity(), UploadActivity.class), 1);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.btn_report:
                getActivity().startActivity(new Intent(getActivity(), ReportActivity.class));
                break;
        }
    }

    @Override
    protected boolean shouldLoadData() {
        // Shows the refresh spinner and reloads from the first page, cancelling any running
        // request.
        swipeRefreshLayout.setRefreshing(true);
        loadContent(true);
        return true;
    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.inflate(R.layout.fragment_p_bbs, container, true);
    }

    @Override
    public void onContactAuthor(PBBSContent content) {
        getActivity().startActivity(ContactAuthorActivity
                .newIntent(getContext(), content.getOwner().getId(), content.getOwner().getName(), content.getQq()));
    }

    @Override
    public void onLike(PBBSContent content) {
        // The like is sent but not shown: the list is not changed on success, and both success and
        // failure are only logged.
        apiService.getService(IPBBSService.class)
                .likeContent(content.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BuguaResponse>() {
                    @Override
                    public void call(BuguaResponse response) {
                        if (!response.isSuccess()) {
                            throw new BuguaServerError(response.getError());
                        }

                        Logger.d((Object) "点赞成功");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.e("点赞失败：" + throwable);
                    }
                });
    }

    @Override
    public void onImageClick(PBBSContent content, int index) {
        // Both emotion lists are copied into arrays of the same length for the starter; index is
        // passed on unchanged, and an empty list gives an empty array.
        String[] beforeTemp = new String[content.getBeforeEmotions().size()];
        for (int i = 0; i < content.getBeforeEmotions().size(); i++) {
            beforeTemp[i] = content.getBeforeEmotions().get(i);
        }
        String[] afterTemp = new String[content.getAfterEmotions().size()];
        for (int i = 0; i < content.getAfterEmotions().size(); i++) {
            afterTemp[i] = content.getAfterEmotions().get(i);
        }

        PBBSImageDetailActivityStarter.start(getContext(), beforeTemp, afterTemp, index);
    }
}
