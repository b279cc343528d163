/*
 * Shows keyword search results in a list and passes the presenter's outcomes to its adapter. The
 * keyword comes from the fragment arguments, and a parent can replace it later through setKeyword,
 * which only flags the change. setUserVisibleHint then runs the search the first time the page
 * becomes visible, or on the next visibility callback after a keyword change. The presenter is
 * handed in through setPresenter and must be set before that callback, since it is called there
 * without a null check.
 */
package com.torbelor.psmaster.doutu;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.torbelor.psmaster.R;

@FragmentWithArgs
public class SearchEmotionPackFragment extends UmengBaseFragment
        implements ILoadMore, SearchEmotionPackContract.View, SearchResult {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Arg
    String keyword;

    private BuguaRecyclerViewAdapter adapter;
    private SearchEmotionPackContract.Presenter presenter;
    private boolean loadPending = true;
    private boolean contentChanged;

    @Override
    protected void onCreateContent(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        inflater.inflate(R.layout.fragment_recycler_view, container);

        hideAllViews();
    }

    @Override
    public SearchPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void setKeyword(String keyword) {
        // keyword is dereferenced here, so it must already be set. An equal keyword leaves
        // contentChanged untouched, so no new search runs.
        if (!this.keyword.equals(keyword)) {
            this.keyword = keyword;
            contentChanged = true;
        }
    }

    @Override
    public void showProgress() {
        super.showProgress();
    }

    @Override
    public void showLoadError() {
        adapter.setLoadError();
    }

    @Override
    public void showNoMore() {
        adapter.setNoMore();
    }

    @Override
    public void loadMore() {
        // Posting defers the presenter call to a later pass of the main thread's message queue, so
        // it runs after the adapter's current callback returns.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                presenter.loadMore();
            }
        });
    }

    @Override
    public void showReady() {
        adapter.setReady();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SearchAnalytics.getInstance(context.getApplicationContext());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        presenter.destroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        showProgress();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // A keyword change triggers a search even while the page is hidden. loadPending makes the
        // first visible call search once; after that, only a keyword change searches again.
        if ((isVisibleToUser && loadPending) || contentChanged) {
            presenter.search(keyword);
            loadPending = false;
            contentChanged = false;
        }
    }

    private void hideAllViews() {

    }

    @Override
    public void setPresenter(SearchEmotionPackContract.Presenter presenter) {
        this.presenter = presenter;
    }

    private class Decoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {

        }
    }
}
