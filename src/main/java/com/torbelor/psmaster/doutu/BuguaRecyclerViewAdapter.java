/*
 * Provides a RecyclerView adapter that maps each item's view type to a layout and a data-binding
 * variable, and can optionally add a load-more footer as the last position. The Builder collects
 * the type bundles and the listener; a non-null listener turns the footer on. The footer's
 * appearance follows a status field. Binding the footer while the status is READY switches the
 * status to LOADING_MORE and calls loadMore. The caller then reports the outcome through setReady,
 * setLoadError or setNoMore. Tapping the footer in the error state resets it to READY and rebinds,
 * which triggers the load again.
 */
package com.torbelor.psmaster.doutu;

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
 * 一个RecyclerView的Adapter，支持多个类型的item
 */
public class BuguaRecyclerViewAdapter extends LoadMoreBaseAdapter<List<IBuguaListItem>> {
  private final LayoutInflater inflater;

  /**
   * Keyed by view type; each entry gives the layout to inflate and the binding variable that
   * receives the item.
   */
  private final SparseArray<ResourceBundle> bundles;
  private final List<IBuguaListItem> items;

  /**
   * While the status is INITIAL, the footer shows none of its three layouts and no load starts
   * until setReady has been called and the footer is bound again.
   */
  private LoadingStatus status = LoadingStatus.INITIAL;
  private boolean hasLoadMore;
  private ILoadMore loadMoreListener;
  private View.OnClickListener retryClickListener = new View.OnClickListener() {

    @Override
    public void onClick(View v) {
      // Only reacts in the error state. Setting READY and rebinding everything makes
      // onBindViewHolder call loadMore again.
      if (status == LoadingStatus.LOAD_ERROR) {
        status = LoadingStatus.READY;
        notifyDataSetChanged();
      }
    }
  };

  public static class Builder {
    private SparseArray<ResourceBundle> bundles;
    private final LayoutInflater inflater;
    private ILoadMore loadMoreListener;
    private final List<? extends IBuguaListItem> items;

    public Builder(LayoutInflater inflater) {
      this.items = null;
      this.inflater = inflater;
    }

    public Builder(List<? extends IBuguaListItem> items, LayoutInflater inflater) {
      this.items = items;
      this.inflater = inflater;
    }

    // 添加一种item，layout的id同时作为item类型标识，另有绑定的variable
    public Builder addType3(int resource, int variableId) {
      if (null == bundles) {
        bundles = new SparseArray<>();
      }

      // SparseArray.append falls back to put for a key that is not larger than the last one, so
      // registering a type twice replaces its earlier bundle.
      bundles.append(resource, new ResourceBundle(resource, variableId));

      return this;
    }

    // 添加一种item，id分别为item类型标识、对应的layout的id、绑定的variable
    public Builder addType2(int type, int resource, int variableId) {
      if (null == bundles) {
        bundles = new SparseArray<>();
      }

      bundles.append(type, new ResourceBundle(resource, variableId));

      return this;
    }

    // 设置加载更多的监听
    public Builder setLoadMoreListener(ILoadMore loadMoreListener) {
      this.loadMoreListener = loadMoreListener;
      return this;
    }

    /**
     * Requires at least one registered type. The footer is enabled exactly when a load-more
     * listener was set.
     */
    public BuguaRecyclerViewAdapter build() {
      if (null == bundles) {
        throw new IllegalStateException("Must call addType() at least once.");
      }

      return new BuguaRecyclerViewAdapter(items, inflater, bundles, loadMoreListener != null, loadMoreListener);
    }
  }

  /**
   * Copies the given items into the adapter's own list. An item whose type has no bundle throws
   * IllegalStateException; a null list leaves the adapter empty.
   */
  public BuguaRecyclerViewAdapter(List<? extends IBuguaListItem> items,
                                  LayoutInflater inflater,
                                  SparseArray<ResourceBundle> bundles,
                                  boolean hasLoadMore, ILoadMore loadMoreListener) {
    this.items = new ArrayList<>();
    this.inflater = inflater;
    this.bundles = bundles;

    if (items != null) {
      for (IBuguaListItem item : items) {
        checkViewType(item);

        this.items.add(item);
      }
    }

    this.hasLoadMore = hasLoadMore;

    this.loadMoreListener = loadMoreListener;
  }

  /**
   * Unlike setItems, this does no type check and sends no change notification, so the caller has
   * to notify.
   */
  @Override public void appendItems(List<IBuguaListItem> items) {
    this.items.addAll(items);
  }

  public int getItemsCount() {
    return items.size();
  }

  public void setInitialStatus() {
    status = LoadingStatus.INITIAL;

    // When the footer is enabled, the last position is the footer, so only the footer is rebound
    // to show the new status.
    notifyItemChanged(getItemCount() - 1);
  }

  public void setLoadError() {
    status = LoadingStatus.LOAD_ERROR;
    notifyItemChanged(getItemCount() - 1);
  }

  public void setNoMore() {
    status = LoadingStatus.NO_MORE;
    notifyItemChanged(getItemCount() - 1);
  }

  /**
   * Sends no notification, so loading starts only the next time the footer is bound.
   */
  public void setReady() {
    status = LoadingStatus.READY;
  }

  @Override
  public int getItemCount() {
    // Counts one extra position for the footer. For example, 10 items with load more give 11.
    return hasLoadMore ? items.size() + 1 : items.size();
  }

  @Override
  public int getItemViewType(int position) {
    if (hasLoadMore) {
      // The footer's type is an id resource, so no registered item type may use the same value.
      return position == getItemCount() - 1 ? R.id.bugua_recycler_view_adapter_load_more : items.get(position).getViewType();
    } else {
      return items.get(position).getViewType();
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof LoadMoreViewHolder) {
      LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) holder;

      loadMoreViewHolder.noMoreLayout.setVisibility(View.INVISIBLE);
      loadMoreViewHolder.loadingLayout.setVisibility(View.INVISIBLE);
      loadMoreViewHolder.errorLayout.setVisibility(View.INVISIBLE);

      // In the READY state the status is set to LOADING_MORE before loadMore is called. Later
      // binds then only show the spinner, and a status the listener sets synchronously is not
      // overwritten. The INITIAL state has no case, so the footer stays blank.
      switch (status) {
        case READY:
          loadMoreViewHolder.loadingLayout.setVisibility(View.VISIBLE);
          status = LoadingStatus.LOADING_MORE;
          loadMoreListener.loadMore();
          break;
        case LOADING_MORE:
          loadMoreViewHolder.loadingLayout.setVisibility(View.VISIBLE);
          break;
        case NO_MORE:
          loadMoreViewHolder.noMoreLayout.setVisibility(View.VISIBLE);
          break;
        case LOAD_ERROR:
          loadMoreViewHolder.errorLayout.setVisibility(View.VISIBLE);
          break;
      }
    } else {
      IBuguaListItem item = items.get(position);

      BuguaViewHolder buguaViewHolder = (BuguaViewHolder) holder;

      ViewDataBinding binding = buguaViewHolder.getBinding();

      // The item first configures the holder itself. The bundle's variable is then set, and the
      // pending bindings are run.
      item.bindViewHolder(buguaViewHolder);

      bindItem(item.getViewType(), binding, item);

      binding.executePendingBindings();    // 立即更新绑定的View
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
    // Builds the footer from a container layout and inflates each of the three state views into
    // its own group, so a bind only has to toggle visibility.
    if (type == R.id.bugua_recycler_view_adapter_load_more) {
      View view;

      // 取得ItemView的上下文context,并创建该context的LayoutInflater对象
      LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());

      view = layoutInflater.inflate(R.layout.bugua_base_item_load_more, viewGroup, false);

      ViewGroup.LayoutParams lp = view.getLayoutParams();

      // 瀑布流布局时，加载更多的item占满整行
      if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
        ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
      }

      ViewGroup loadingGroup = (ViewGroup) view.findViewById(R.id.bugua_base_loading_more);
      ViewGroup noMoreGroup = (ViewGroup) view.findViewById(R.id.bugua_base_no_more);
      ViewGroup errorGroup = (ViewGroup) view.findViewById(R.id.bugua_base_load_error);

      layoutInflater.inflate(R.layout.bugua_base_view_loading_more, loadingGroup);
      layoutInflater.inflate(R.layout.bugua_base_view_no_more, noMoreGroup);
      layoutInflater.inflate(R.layout.bugua_base_view_load_more_error, errorGroup);

      view.setOnClickListener(retryClickListener);

      return new LoadMoreViewHolder(view);
    }

    // The layout comes from the bundle registered for this type.
    return new BuguaViewHolder(DataBindingUtil.inflate(inflater, getLayoutId(type), viewGroup, false));
  }

  /**
   * Returns the adapter's live list, so changes made through it affect the adapter directly.
   */
  public List<IBuguaListItem> getItems() {
    return items;
  }

  /**
   * Clears the list first, so an unknown type thrown partway through leaves only the items already
   * added.
   */
  public void setItems(List<? extends IBuguaListItem> items) {
    this.items.clear();

    for (IBuguaListItem item : items) {
      checkViewType(item);

      this.items.add(item);
    }
  }

  /**
   * indexOfKey returns a negative value when no bundle exists for the type.
   */
  private void checkViewType(IBuguaListItem item) {
    if (bundles.indexOfKey(item.getViewType()) < 0) {
      throw new IllegalStateException("Not found view type:" + item.getViewType());
    }
  }

  public void addItem(IBuguaListItem item) {
    items.add(item);
  }

  public void insertItem(int position, IBuguaListItem item) {
    // Clamps out-of-range positions. For example, with 3 items, position 7 appends at 3 and
    // position -2 inserts at 0.
    if (position < 0) {
      position = 0;
    } else if (position > items.size()) {
      position = items.size();
    }

    items.add(position, item);
  }



  public void addItems(List<? extends IBuguaListItem> items) {
    this.items.addAll(items);
  }

  public void clearItems() {
    this.items.clear();
  }

  private int getLayoutId(int type) {
    return bundles.get(type).layoutId;
  }

  private void bindItem(int type, ViewDataBinding binding, IBuguaListItem item) {
    binding.setVariable(bundles.get(type).variableId, item);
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
   * The usual order is INITIAL, then READY, then LOADING_MORE, then READY, LOAD_ERROR or NO_MORE
   * as reported by the caller.
   */
  private enum LoadingStatus {
    INITIAL,
    READY,
    LOADING_MORE,
    LOAD_ERROR,
    NO_MORE
  }
}
