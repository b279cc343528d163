/*
 * A RecyclerView that lays out bookmarked templates in three vertical staggered columns. Each item
 * is an image whose height follows the picture's aspect ratio. The adapter's load-more footer
 * calls loadMore, which passes the request to the owner's Callback. The owner answers with
 * appendTemplates or showLoadError, or replaces everything with setData. Each TemplateItem
 * remembers its measured height, so a recycled view gets that height back before its image loads.
 */
package com.torbelor.psmaster.template;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelor.buguabase.ui.BaseBuguaListItem;
import com.torbelor.buguabase.ui.BuguaRecyclerViewAdapter;
import com.torbelor.buguabase.ui.BuguaViewHolder;
import com.torbelor.buguabase.ui.IBuguaListItem;
import com.torbelor.model.template.model.DiscoverTemplate;
import com.torbelor.model.util.SizeUtil;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.databinding.ItemBookmarkTemplateBinding;
import com.torbelor.psmaster.view.ResizeDraweeView;

import java.util.List;

/**
 * 收藏模板列表，三列瀑布流
 */
public class BookmarkTemplateView extends RecyclerView implements BuguaRecyclerViewAdapter.ILoadMore {
  private BuguaRecyclerViewAdapter adapter;
  private Callback callback;

  public interface Callback {
    void onTemplateClick(DiscoverTemplate template);
    void onLoadMore();
  }

  public BookmarkTemplateView(Context context) {
    super(context);
  }

  public BookmarkTemplateView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    // Layout previews stop here, before the screen size and the adapter are used.
    if (isInEditMode()) {
      return;
    }

    // Left padding is a quarter of the space left after three fixed-width columns. Example: a
    // screen value of 1080 px and 320 px columns give (1080 - 960) / 4 = 30 px.
    int offsetX = (SizeUtil.getScreenSize(context) - 3 * getResources().getDimensionPixelSize(R.dimen.bookmark_template_width)) / 4;
    setPadding(offsetX, 0, 0, 0);

    BuguaRecyclerViewAdapter.Builder builder =
        new BuguaRecyclerViewAdapter.Builder(LayoutInflater.from(context));
    builder.addLayout(R.layout.item_bookmark_template, 174);
    builder.setLoadMoreListener(this);
    adapter = builder.build();
    // The activity requests the first page itself; until it arrives the footer must not load the
    // same page again (appendTemplates turns load-more on).
    adapter.hideFooter();
    // Three spans match the three columns assumed in the padding and decoration math.
    setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
    setAdapter(adapter);
    addItemDecoration(new Decoration(context));
  }

  /**
   * 首行顶部留 10dp，每项底部留 5dp
   */
  private class Decoration extends ItemDecoration {
    private Context context;

    Decoration(Context context) {
      this.context = context;
      int paddingLeft = (SizeUtil.getScreenSize(context) -
          3 * context.getResources().getDimensionPixelSize(R.dimen.bookmark_template_width)) / 4;
    }

    /**
     * Only adapter positions below 3, one per column in the first row, get the 10 dp top gap.
     * Every item gets the 5 dp bottom gap.
     */
    @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
      int position = parent.getChildAdapterPosition(view);
      if (position < 3) {
        outRect.top = SizeUtil.dpToPx(10, context);
      }

      outRect.bottom = SizeUtil.dpToPx(5, context);
    }
  }

  public void setCallback(Callback callback) {
    this.callback = callback;
  }

  /**
   * Drops all items and rebuilds from the given list without touching the footer state. An empty
   * list leaves the adapter empty.
   */
  public void setData(List<DiscoverTemplate> templates) {
    adapter.clearItems();
    for (DiscoverTemplate template : templates) {
      TemplateItem item = new TemplateItem(template);
      adapter.addItem(item);
    }
    adapter.notifyDataSetChanged();
  }

  @Override public void loadMore() {
    if (callback != null) {
      callback.onLoadMore();
    }
  }

  /**
   * An empty page tells the adapter there is nothing more to load. Otherwise the items are added
   * and the footer is made ready for the next page. Both paths refresh the whole list.
   */
  public void appendTemplates(List<DiscoverTemplate> templates) {
    if (templates.isEmpty()) {
      adapter.loadMoreEnd();
    } else {
      for (DiscoverTemplate template : templates) {
        TemplateItem item = new TemplateItem(template);
        adapter.addItem(item);
      }
      adapter.loadMoreComplete();
    }

    adapter.notifyDataSetChanged();
  }

  /**
   * The footer shows the load error; a tap on it asks for the same page again.
   */
  public void showLoadError() {
    adapter.loadMoreError();
  }

  public class TemplateItem extends BaseBuguaListItem implements IBuguaListItem {

    /**
     * Measured image height in pixels. It is 0 until the resize listener has run.
     */
    private int height;

    private ItemBookmarkTemplateBinding binding;
    /**
     * Set once the height is computed, so later resize reports for this item are ignored.
     */
    private boolean sized;
    private DiscoverTemplate template;
    /**
     * Runs when the drawee reports the picture's original size. The height is the original height
     * scaled by view width / original width, capped at 380 dp. Example: a 320 px wide view and a
     * 640x1280 picture give a scale of 0.5 and a height of 640 px, unless 380 dp is smaller.
     */
    private ResizeDraweeView.ResizeListener resizeListener = new ResizeDraweeView.ResizeListener() {
      @Override public void onResize(SimpleDraweeView draweeView, int origWidth, int origHeight) {
        if (!sized) {
          float scale = (float) draweeView.getWidth() / origWidth;
          ViewGroup.LayoutParams lp = draweeView.getLayoutParams();
          height = (int) (scale * origHeight);

          height = Math.min(height, SizeUtil.dpToPx(380, draweeView.getContext()));

          lp.height = height;
          draweeView.setLayoutParams(lp);
          sized = true;
        }
      }
    };

    public TemplateItem(DiscoverTemplate template) {
      this.template = template;
    }

    @Override public void bindViewHolder(BuguaViewHolder holder) {
      super.bindViewHolder(holder);

      binding = (ItemBookmarkTemplateBinding) holder.getBinding();
      // A recycled view may carry another item's height, so a known height is set before the new
      // image loads. When height is still 0, the view keeps its current height until the listener
      // runs.
      if (height != 0) {
        binding.image.getLayoutParams().height = height;
        binding.image.requestLayout();
      }

      binding.image.setImageURI(template.getCover().getEffectPic());
      binding.image.setResizeListener(resizeListener);
    }

    public void onItemClick(View view) {
      if (callback != null) {
        callback.onTemplateClick(template);
      }
    }

    @Override public int getViewType() {
      return R.layout.item_bookmark_template;
    }
  }
}
