/*
 * Builder maps each view type to a layout and a binding variable id, and each item is inflated
 * with DataBindingUtil and bound by setting that variable to the item itself. With a load-more
 * listener, a footer row follows the items. Binding the footer in READY switches it to
 * LOADING_MORE and calls loadMore. The caller then reports the outcome with loadMoreComplete,
 * loadMoreEnd, loadMoreError or hideFooter, each of which sets the status and refreshes the whole
 * list. Item-changing methods do not notify, so callers must refresh the list themselves after
 * changing items.
 */
package com.torbelor.buguabase.ui;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torbelor.psmaster.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个RecyclerView的Adapter，支持多个类型的item和加载更多。
 * item通过data binding绑定，每种类型注册layout和绑定的variable。
 */
public class BuguaRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 加载更多的监听
     */
    public interface ILoadMore {
        /**
         * Runs while the footer row is being bound.
         */
        void loadMore();
    }

    public static class Builder {
        private final LayoutInflater inflater;
        /**
         * Keyed by view type; adding the same type twice keeps only the last layout and variable.
         */
        private final SparseArray<ResourceBundle> bundles = new SparseArray<>();
        private ILoadMore loadMoreListener;

        public Builder(LayoutInflater inflater) {
            this.inflater = inflater;
        }

        // 添加一种item，layout的id同时作为item类型标识
        public Builder addLayout(int layoutId, int variableId) {
            // The layout id doubles as the view type.
            return addViewType(layoutId, layoutId, variableId);
        }

        // 添加一种item，分别为item类型标识、layout的id、绑定的variable
        public Builder addViewType(int viewType, int layoutId, int variableId) {
            bundles.put(viewType, new ResourceBundle(layoutId, variableId));
            return this;
        }

        // 设置加载更多的监听，设置后列表末尾显示加载更多的footer
        public Builder setLoadMoreListener(ILoadMore loadMoreListener) {
            this.loadMoreListener = loadMoreListener;
            return this;
        }

        public BuguaRecyclerViewAdapter build() {
            // At least one view type is required before building.
            if (bundles.size() == 0) {
                throw new IllegalStateException("Must add at least one view type.");
            }
            // The Builder's map is passed without copying, so later addViewType calls on the same
            // Builder change the built adapter.
            return new BuguaRecyclerViewAdapter(inflater, bundles, loadMoreListener);
        }
    }

    private final LayoutInflater inflater;
    private final SparseArray<ResourceBundle> bundles;
    private final List<IBuguaListItem> items = new ArrayList<>();
    private final ILoadMore loadMoreListener;
    /**
     * Starts true only when a listener was given.
     */
    private boolean loadMoreEnabled;
    /**
     * Starts as READY, so the first time the footer is bound, a load begins.
     */
    private LoadingStatus status = LoadingStatus.READY;
    /**
     * Read only when a footer is created.
     */
    private int noMoreLayoutId = R.layout.bugua_base_view_no_more;

    /**
     * 加载失败后点击footer重新加载
     */
    private final View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the error state reacts to the click. The refresh rebinds the footer in READY,
            // which calls loadMore again.
            if (status == LoadingStatus.LOAD_ERROR) {
                status = LoadingStatus.READY;
                notifyDataSetChanged();
            }
        }
    };

    private BuguaRecyclerViewAdapter(LayoutInflater inflater, SparseArray<ResourceBundle> bundles,
                                     ILoadMore loadMoreListener) {
        this.inflater = inflater;
        this.bundles = bundles;
        this.loadMoreListener = loadMoreListener;
        this.loadMoreEnabled = loadMoreListener != null;
    }

    /**
     * 关闭加载更多时，没有更多的footer仍然显示
     */
    private boolean hasFooter() {
        // Example: with a listener, after loadMoreEnd and setLoadMoreEnabled(false), the status is
        // NO_MORE, so the footer stays. If loading is disabled while READY, there is no footer.
        // Without a listener, there is never a footer.
        return loadMoreListener != null && (loadMoreEnabled || status == LoadingStatus.NO_MORE);
    }

    @Override
    public int getItemCount() {
        // The footer adds one row after the data.
        return hasFooter() ? items.size() + 1 : items.size();
    }

    /**
     * 不包括footer的item数
     */
    public int getDataCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is always the row at index items.size(). onCreateViewHolder tests its id
        // before the registered types, so a registered type with the same value would never get
        // its own layout.
        if (hasFooter() && position == items.size()) {
            return R.id.bugua_recycler_view_adapter_load_more;
        }
        return items.get(position).getViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == R.id.bugua_recycler_view_adapter_load_more) {
            // Inflates with the parent's context, not the stored inflater.
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View view = layoutInflater.inflate(R.layout.bugua_base_item_load_more, parent, false);

            // 瀑布流布局时，加载更多的item占满整行
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }

            // The three state views are inflated into their containers when the footer is created,
            // which is when noMoreLayoutId takes effect.
            layoutInflater.inflate(R.layout.bugua_base_view_loading_more,
                    (ViewGroup) view.findViewById(R.id.bugua_base_loading_more));
            layoutInflater.inflate(noMoreLayoutId, (ViewGroup) view.findViewById(R.id.bugua_base_no_more));
            layoutInflater.inflate(R.layout.bugua_base_view_load_more_error,
                    (ViewGroup) view.findViewById(R.id.bugua_base_load_error));
            // The whole footer is the retry target.
            view.setOnClickListener(retryClickListener);
            return new FooterViewHolder(view);
        }

        ResourceBundle bundle = bundles.get(viewType);
        // A type with no registered layout throws here.
        if (bundle == null) {
            throw new IllegalStateException("Not found view type:" + viewType);
        }
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, bundle.layoutId, parent, false);
        return new BuguaViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            bindFooter((FooterViewHolder) holder);
            return;
        }

        // Here position is below items.size(), because the footer returned above.
        IBuguaListItem item = items.get(position);
        BuguaViewHolder buguaViewHolder = (BuguaViewHolder) holder;
        ViewDataBinding binding = buguaViewHolder.getBinding();

        // The item's own hook runs before its binding variable is set.
        item.bindViewHolder(buguaViewHolder);
        if (item instanceof BaseBuguaListItem) {
            ((BaseBuguaListItem) item).applyFullSpan(buguaViewHolder);
        }
        // The variable id comes from the item's type, which checkViewType ensured is registered.
        binding.setVariable(bundles.get(item.getViewType()).variableId, item);
        binding.executePendingBindings();    // 立即更新绑定的View
    }

    private void bindFooter(FooterViewHolder holder) {
        // Holders are reused, so all three state views are hidden first and only the current one
        // is shown.
        holder.loading.setVisibility(View.INVISIBLE);
        holder.noMore.setVisibility(View.INVISIBLE);
        holder.error.setVisibility(View.INVISIBLE);

        switch (status) {
            case READY:
                holder.loading.setVisibility(View.VISIBLE);
                // 先改状态，避免footer再次绑定时重复加载
                status = LoadingStatus.LOADING_MORE;
                // The listener is not null here, because a footer exists only when one was given.
                // The status stays LOADING_MORE until a result method is called, so the spinner
                // shows until then.
                loadMoreListener.loadMore();
                break;
            case LOADING_MORE:
                holder.loading.setVisibility(View.VISIBLE);
                break;
            case NO_MORE:
                holder.noMore.setVisibility(View.VISIBLE);
                break;
            case LOAD_ERROR:
                holder.error.setVisibility(View.VISIBLE);
                break;
            // The footer row remains in the count but shows nothing and starts no load.
            case HIDDEN:
                break;
        }
    }

    /**
     * 本次加载完成，还有更多数据，footer再次出现时继续加载
     */
    public void loadMoreComplete() {
        // A full refresh rebinds the footer, which loads again if it is on screen.
        status = LoadingStatus.READY;
        notifyDataSetChanged();
    }

    /**
     * 数据已全部加载，footer显示没有更多
     */
    public void loadMoreEnd() {
        // While NO_MORE, hasFooter keeps the footer even if loading is later disabled.
        status = LoadingStatus.NO_MORE;
        notifyDataSetChanged();
    }

    public void loadMoreError() {
        status = LoadingStatus.LOAD_ERROR;
        // Stays in this state until the footer is clicked.
        notifyDataSetChanged();
    }

    /**
     * footer什么都不显示，也不再加载
     */
    public void hideFooter() {
        // If loading is still enabled, the row remains but is blank.
        status = LoadingStatus.HIDDEN;
        notifyDataSetChanged();
    }

    public void setLoadMoreEnabled(boolean enabled) {
        // A refresh happens only when the value actually changes.
        if (loadMoreEnabled != enabled) {
            loadMoreEnabled = enabled;
            notifyDataSetChanged();
        }
    }

    /**
     * 设置没有更多时footer显示的layout，在footer创建之前调用
     */
    public void setNoMoreLayout(int layoutId) {
        this.noMoreLayoutId = layoutId;
    }

    public List<IBuguaListItem> getItems() {
        // Returns the live list; changes made through it skip checkViewType and are not notified.
        return items;
    }

    public IBuguaListItem getItem(int position) {
        // There is no item at the footer position; asking for one throws.
        return items.get(position);
    }

    /**
     * 替换全部item，不通知刷新
     */
    public void setItems(List<? extends IBuguaListItem> items) {
        // The list is cleared before the new items are checked, so an item with an unregistered
        // type leaves it partly filled.
        this.items.clear();
        addItems(items);
    }

    public void addItems(List<? extends IBuguaListItem> items) {
        for (IBuguaListItem item : items) {
            addItem(item);
        }
    }

    public void addItem(IBuguaListItem item) {
        checkViewType(item);
        items.add(item);
    }

    public void insertItem(int position, IBuguaListItem item) {
        checkViewType(item);
        // 超出范围的位置取最近的合法位置
        items.add(Math.max(0, Math.min(position, items.size())), item);
    }

    public void removeItem(IBuguaListItem item) {
        // Removes the first element equal to item, if any.
        items.remove(item);
    }

    public boolean containsItem(IBuguaListItem item) {
        return items.contains(item);
    }

    public void clearItems() {
        items.clear();
    }

    private void checkViewType(IBuguaListItem item) {
        // Unregistered types are rejected when an item is added, rather than later, when it is
        // bound.
        if (bundles.indexOfKey(item.getViewType()) < 0) {
            throw new IllegalStateException("Not found view type:" + item.getViewType());
        }
    }

    private static class ResourceBundle {
        private final int layoutId;
        private final int variableId;

        ResourceBundle(int layoutId, int variableId) {
            this.layoutId = layoutId;
            this.variableId = variableId;
        }
    }

    /**
     * Holds the footer's loading, no-more and error containers for bindFooter.
     */
    private static class FooterViewHolder extends RecyclerView.ViewHolder {
        final View loading;
        final View noMore;
        final View error;

        FooterViewHolder(View view) {
            super(view);
            loading = view.findViewById(R.id.bugua_base_loading_more);
            noMore = view.findViewById(R.id.bugua_base_no_more);
            error = view.findViewById(R.id.bugua_base_load_error);
        }
    }

    /**
     * The footer's state: it is READY when the next bind should load, and it moves through
     * LOADING_MORE to a result set by the caller.
     */
    private enum LoadingStatus {
        READY,
        LOADING_MORE,
        LOAD_ERROR,
        NO_MORE,
        HIDDEN
    }
}
