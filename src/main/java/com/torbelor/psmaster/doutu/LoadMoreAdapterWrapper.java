/*
 * Wraps another LoadMoreBaseAdapter and adds one footer row after its items that shows loading,
 * no-more or error content and drives paging. The footer's look and the next load follow
 * loadingStatus. Binding the footer while READY switches it to LOADING_MORE and calls onLoadMore
 * once; the owner then reports back through setReady, showNoMore or showLoadError, and tapping the
 * error footer returns to READY. All other positions, view types and bindings go to the wrapped
 * adapter.
 */
package com.torbelor.psmaster.doutu;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.torbelor.psmaster.R;

public class LoadMoreAdapterWrapper<DATA_TYPE, T extends LoadMoreBaseAdapter<DATA_TYPE>> extends LoadMoreBaseAdapter<DATA_TYPE> {

    private ILoadMore loadMoreListener;
    private View loadMoreView;
    /**
     * -1 means no layout id was given, so onCreateViewHolder falls back to the default layouts.
     */
    private int loadingLayoutId, noMoreLayoutId, errorLayoutId;
    private View loadingView, noMoreView, errorView;

    private String backgroundColor;
    private final T adapter;
    /**
     * The constructor overwrites this with INITIAL, so a new wrapper loads nothing until setData
     * or setReady.
     */
    private LoadingStatus loadingStatus = LoadingStatus.LOADING_MORE;

    /**
     * Applied to the footer container on every bind.
     */
    private int containerVisibility = View.VISIBLE;

    public interface ILoadMore {
        void onLoadMore();
    }

    public LoadMoreAdapterWrapper(T adapter, ILoadMore loadMoreListener, RecyclerView recyclerView) {
        // Passes -1 for both layout ids, so the defaults are used.
        this(adapter, loadMoreListener, recyclerView, -1, -1);
    }


    public LoadMoreAdapterWrapper(T adapter, ILoadMore loadMoreListener, RecyclerView recyclerView, int loadingLayoutId, int noMoreLayoutId) {
        this(adapter, loadMoreListener, recyclerView, loadingLayoutId, noMoreLayoutId, -1);
    }

    public LoadMoreAdapterWrapper(T adapter, ILoadMore loadMoreListener, RecyclerView recyclerView, int loadingLayoutId, int noMoreLayoutId, int errorLayoutId) {
        this(adapter, loadMoreListener, recyclerView, loadingLayoutId, noMoreLayoutId, errorLayoutId, null, null, null);
    }

    public LoadMoreAdapterWrapper(T adapter, ILoadMore loadMoreListener, RecyclerView recyclerView, int loadingLayoutId, int noMoreLayoutId, int errorLayoutId, View loadingView, View noMoreView, View errorView) {
        this.adapter = adapter;
        this.loadMoreListener = loadMoreListener;
        this.loadingLayoutId = loadingLayoutId;
        this.noMoreLayoutId = noMoreLayoutId;
        this.errorLayoutId = errorLayoutId;
        this.loadingView = loadingView;
        this.noMoreView = noMoreView;
        this.errorView = errorView;

        loadingStatus = LoadingStatus.INITIAL;
    }

    public T getAdapter() {
        return adapter;
    }

    @Override
    public void setData(DATA_TYPE data) {
        adapter.setData(data);
        // New data makes the wrapper READY, and the notify rebinds the footer, which starts the
        // next load if the footer is bound.
        loadingStatus = LoadingStatus.READY;
        notifyDataSetChanged();
    }

    @Override
    public void appendItems(DATA_TYPE data) {
        // Appending leaves loadingStatus unchanged.
        adapter.appendItems(data);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof LoadMoreViewHolder) {
            LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) viewHolder;
            // In LOAD_ERROR only the error content shows, and a tap listener goes on loadMoreView,
            // the footer inflated last. A tap sets READY and notifies, and the rebind reaches the
            // READY check below and retries.
            if (loadingStatus == LoadingStatus.LOAD_ERROR) {
                // 加载失败
                loadMoreViewHolder.noMoreLayout.setVisibility(View.INVISIBLE);
                loadMoreViewHolder.loadingLayout.setVisibility(View.INVISIBLE);
                loadMoreViewHolder.errorLayout.setVisibility(View.VISIBLE);

                // 最后重试
                loadMoreView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadingStatus = LoadingStatus.READY;
                        notifyDataSetChanged();
                    }
                });
            } else {
                loadMoreViewHolder.noMoreLayout.setVisibility(View.INVISIBLE);
                loadMoreViewHolder.loadingLayout.setVisibility(View.INVISIBLE);
                loadMoreViewHolder.errorLayout.setVisibility(View.INVISIBLE);

                // INITIAL reaches default and leaves all three frames hidden.
                switch (loadingStatus) {
                    case LOADING_MORE:
                    case READY:
                        loadMoreViewHolder.loadingLayout.setVisibility(View.VISIBLE);
                        break;
                    case NO_MORE:
                        loadMoreViewHolder.noMoreLayout.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }

                // Removing the listener stops a tap from retrying once the footer no longer shows
                // an error.
                loadMoreView.setOnClickListener(null);
            }

            // Switching to LOADING_MORE before calling onLoadMore stops later binds from asking
            // again until the owner reports a new state.
            if (loadingStatus == LoadingStatus.READY) {
                loadingStatus = LoadingStatus.LOADING_MORE;
                loadMoreListener.onLoadMore();
            }

            loadMoreViewHolder.container.setVisibility(containerVisibility);
        } else {
            adapter.onBindViewHolder(viewHolder, position);
        }
    }

    @Override
    public int getItemCount() {
        int count = adapter.getItemCount();
        // Always one more than the wrapped count, so an empty list still shows the footer on its
        // own.
        return count > 0 ? count + 1 : 1;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The footer's view type is a resource id, so the wrapped adapter's view types must differ
        // from it.
        if (viewType == R.id.bugua_base_view_type_load_more) {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            loadMoreView = inflater.inflate(R.layout.bugua_base_item_load_more, viewGroup, false);
            ViewGroup.LayoutParams layoutParams = loadMoreView.getLayoutParams();
            // In a staggered grid the footer spans all columns instead of taking one cell.
            if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                // setFullSpan(true)
                StaggeredGridLayoutManager.LayoutParams params =
                        (StaggeredGridLayoutManager.LayoutParams) layoutParams;
                params.setFullSpan(true);
                loadMoreView.setLayoutParams(params);
            }

            // loading
            FrameLayout loadingLayout = (FrameLayout) loadMoreView.findViewById(R.id.bugua_base_loading_more);
            // Each of the three slots takes the supplied View first, then the given layout id,
            // then the default layout.
            if (loadingView != null) {
                loadingLayout.addView(loadingView);
            } else if (loadingLayoutId != -1) {
                inflater.inflate(loadingLayoutId, loadingLayout);
            } else {
                inflater.inflate(R.layout.bugua_base_view_loading_more, loadingLayout);
            }

            // no more
            FrameLayout noMoreLayout = (FrameLayout) loadMoreView.findViewById(R.id.bugua_base_no_more);
            if (noMoreView != null) {
                noMoreLayout.addView(noMoreView);
            } else if (noMoreLayoutId != -1) {
                inflater.inflate(noMoreLayoutId, noMoreLayout);
            } else {
                inflater.inflate(R.layout.bugua_base_view_no_more, noMoreLayout);
            }

            // error
            FrameLayout errorLayout = (FrameLayout) loadMoreView.findViewById(R.id.bugua_base_load_error);
            if (errorView != null) {
                errorLayout.addView(errorView);
            } else {
                View child = null;
                if (errorLayoutId != -1) {
                    // inflate with a root attaches the layout and returns the root, so child is
                    // errorLayout itself. The centre gravity therefore applies to errorLayout
                    // within its parent, whose params must be FrameLayout.LayoutParams for the
                    // cast.
                    child = inflater.inflate(errorLayoutId, errorLayout);
                } else {
                    child = inflater.inflate(R.layout.bugua_base_view_load_more_error, errorLayout);
                }

                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) child.getLayoutParams();
                params.gravity = Gravity.CENTER;
                child.setLayoutParams(params);
            }

            if (backgroundColor != null) {
                loadMoreView.setBackgroundColor(Color.parseColor(backgroundColor));
            }

            return new LoadMoreViewHolder(loadMoreView);
        } else {
            return adapter.onCreateViewHolder(viewGroup, viewType);
        }
    }

    public void showLoadError() {
        loadingStatus = LoadingStatus.LOAD_ERROR;
        notifyDataSetChanged();
    }

    public void showNoMore() {
        loadingStatus = LoadingStatus.NO_MORE;
        notifyDataSetChanged();
    }

    public void setReady() {
        loadingStatus = LoadingStatus.READY;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer, even when the wrapped adapter is empty.
        if (position == getItemCount() - 1) {
            return R.id.bugua_base_view_type_load_more;
        }

        return adapter.getItemViewType(position);
    }

    /**
     * This nested holder is the one used in this class; besides the three frames it keeps
     * container, whose visibility onBindViewHolder sets.
     */
    static class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        FrameLayout loadingLayout, noMoreLayout, errorLayout, container;

        public LoadMoreViewHolder(View itemView) {
            super(itemView);

            loadingLayout = (FrameLayout) itemView.findViewById(R.id.bugua_base_loading_more);
            noMoreLayout = (FrameLayout) itemView.findViewById(R.id.bugua_base_no_more);
            errorLayout = (FrameLayout) itemView.findViewById(R.id.bugua_base_load_error);
            container = (FrameLayout) itemView.findViewById(R.id.container);
        }
    }

    /**
     * INITIAL becomes READY through setData, setReady or a tap on the error footer; READY becomes
     * LOADING_MORE when the footer is bound; LOADING_MORE becomes READY, NO_MORE or LOAD_ERROR
     * through the owner's calls.
     */
    private enum LoadingStatus {
        INITIAL,    /* 初始化状态 */
        READY,      /* 准备好读取更多 */
        LOADING_MORE,  /* 正在读取更多 */
        LOAD_ERROR,   /* 读取出错 */
        NO_MORE  /* 没有更多了 */
    }

}
