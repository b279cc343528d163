/*
 * Two-pane picker: a list of section tabs next to a three-column grid that holds each section's
 * divider followed by its items. setPasteSections builds both lists off the main thread and
 * records in sectionStarts the grid position of every divider; the span lookup, the item
 * decoration and findSectionIndex all read that shared list. Tapping a tab scrolls the grid to its
 * divider, and scrolling the grid selects the tab of the section at the top, with muteScroll
 * keeping a tab-driven scroll from selecting again. Column spacing is recomputed from the grid
 * width after each size change.
 */
package com.torbelor.psmaster.smearphoto;

import android.content.Context;
import android.databinding.Bindable;
import android.graphics.Rect;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.android.databinding.library.baseAdapters.BR;
import com.orhanobut.logger.Logger;
import com.torbelor.buguabase.ui.BaseBuguaListItem;
import com.torbelor.buguabase.ui.BuguaRecyclerViewAdapter;
import com.torbelor.buguabase.ui.IBuguaListItem;
import com.torbelor.psmaster.R;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

/**
 * 贴图选择页，支持分类浏览
 */
public class PasteSectionView extends FrameLayout {
    private BuguaRecyclerViewAdapter sectionAdapter;
    private BuguaRecyclerViewAdapter imageAdapter;
    private RecyclerView sectionRecycler;
    private RecyclerView imageRecycler;
    private GridLayoutManager imageLayoutManager;
    /**
     * Grid positions of the section dividers, strictly ascending with one per section, rebuilt on
     * every setPasteSections.
     */
    private List<Integer> sectionStarts = new ArrayList<>();
    // 每列图片分到的剩余空白宽度，用于计算图片的左右间距
    private int sectionOffset = -1;
    /**
     * Ensures the decoration is added only once, however many size changes follow.
     */
    private boolean decorationAdded = false;
    /**
     * Index of the section last seen at the top of the grid; -1 until the first scroll callback.
     */
    private int currentSection = -1;
    // 为 true 时将不会触发分类的重新选择
    private boolean muteScroll = false;
    private View loadingView;

    /**
     * Tab for one section; sectionPosition is the grid position of that section's divider, which
     * onClick scrolls to.
     */
    public class SectionViewModel extends BaseBuguaListItem implements IBuguaListItem {
        private final String normalUrl;
        private final String selectedUrl;
        private final String title;
        private final int sectionPosition;

        public SectionViewModel(String normalUrl, String selectedUrl,
                                String title, int sectionPosition) {
            this.normalUrl = normalUrl;
            this.selectedUrl = selectedUrl;
            this.title = title;
            this.sectionPosition = sectionPosition;
        }

        @Override
        public void setSelected(boolean selected) {
            super.setSelected(selected);
            notifyPropertyChanged(BR.iconUri);
            notifyPropertyChanged(BR.textColor);
        }

        @Bindable
        public Uri getImageUri() {
            // Selected and normal states use different icon URLs.
            String url = isSelected() ? selectedUrl : normalUrl;
            return Uri.parse(url);
        }

        @Bindable
        public String getTitle() {
            return title;
        }

        @Bindable
        public int getTitleColor() {
            return isSelected() ? R.color.colorPrimary2 :
                R.color.colorTemplateTagNormal;
        }

        @Override
        public int getViewType() {
            return R.layout.item_paste_image_section;
        }

        public void onClick(View view) {
            setSelected(true);
            // Set before scrolling so the resulting scroll callback does not pick a tab from the
            // grid position, since this tab is already selected.
            muteScroll = true;
            // An offset of 0 puts the divider at the top of the grid.
            imageLayoutManager.scrollToPositionWithOffset
                (sectionPosition, 0);
        }
    }

    /**
     * Full-width grid row that titles a section.
     */
    public static class SectionDividerViewModel extends BaseBuguaListItem implements IBuguaListItem {
        private final String title;

        public SectionDividerViewModel(String title) {
            this.title = title;
        }

        @Override
        public int getViewType() {
            return R.layout.item_paste_section_divider;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Input description of one section; its items go into the grid as given, right after the
     * section's divider.
     */
    public static class Section {
        public final String title;
        public final String normalUrl;
        public final String selectedUrl;
        public final List<IBuguaListItem> items;

        public Section(String title, String normalUrl,
                       String selectedUrl, List<IBuguaListItem> items) {
            this.title = title;
            this.normalUrl = normalUrl;
            this.selectedUrl = selectedUrl;
            this.items = items;
        }

        public String getNormalUrl() {
            return normalUrl;
        }

        public String getSelectedUrl() {
            return selectedUrl;
        }

        public List<IBuguaListItem> getItems() {
            return items;
        }

        public String getTitle() {
            return title;
        }
    }

    public PasteSectionView(Context context) {
        super(context);
    }

    public PasteSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PasteSectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        initViews();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Makes the decoration recompute column spacing for the new width on its next call.
        sectionOffset = -1;
        // Only the first size change adds the decoration; later changes just invalidate the
        // offsets it already set.
        if (decorationAdded) {
            imageRecycler.invalidateItemDecorations();
            return;
        }
        decorationAdded = true;
        imageRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The column offset is computed lazily on the first item laid out after a size change.
                if (sectionOffset < 0) {
                    int imageRecyclerWidth = imageRecycler.getWidth();
                    // Falls back to the measured width when the grid has not been laid out yet.
                    if (imageRecyclerWidth == 0) {
                        imageRecyclerWidth = imageRecycler.getMeasuredWidth();
                    }

                    int imageWidth = getContext().getResources()
                        .getDimensionPixelSize(R.dimen.paste_image_item_size);

                    // Spare width per column: a 1080 px grid gives 360 px cells, and 300 px images
                    // leave 60 px; a negative result is clamped to 0.
                    sectionOffset = Math.max(0, (imageRecyclerWidth / 3) - imageWidth);
                }


                int itemPosition = parent.getChildAdapterPosition(view);
                // Dividers span all three columns and keep the default offsets.
                if (sectionStarts.contains(itemPosition)) {
                    super.getItemOffsets(outRect, view, parent, state);
                } else {
                    int section = findSectionIndex(itemPosition);
                    // The column is counted from the first item after the divider; with starts [0,
                    // 5], item 7 is in section 1 and column (7 - 5 - 1) % 3 = 1.
                    int position = (itemPosition - sectionStarts.get(section) - 1)
                        % 3;
                    // Each item's left plus right offset equals sectionOffset; with 60 px, columns
                    // 0, 1 and 2 get left 0, 30, 60 and right 60, 30, 0, so the outer images touch
                    // the edges and both gaps between images are 90 px.
                    int leftOffset = sectionOffset * position / 2;
                    int rightOffset = sectionOffset * (2 - position) / 2;
                    outRect.left = leftOffset;
                    outRect.right = rightOffset;
                }
            }
        });
    }

    /**
     * The lists are built on the io scheduler and the adapters are updated on the main thread;
     * errors are only logged.
     */
    public void setPasteSections(List<Section> pasteItems) {
        buildSections(pasteItems)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<List<List<IBuguaListItem>>>() {
                @Override
                public void call(List<List<IBuguaListItem>> items) {
                    loadingView.setVisibility(View.GONE);
                    // Rebuilt before the adapters are notified, so span sizes and offsets for the
                    // new rows use the new divider positions.
                    sectionStarts.clear();
                    // items.get(0) holds the tabs and items.get(1) the grid rows, in the order
                    // buildSections adds them.
                    for (IBuguaListItem sectionItem : items.get(0)) {
                        sectionStarts.add(((SectionViewModel) sectionItem).sectionPosition);
                    }
                    sectionAdapter.setItems(items.get(0));
                    sectionAdapter.notifyDataSetChanged();
                    imageAdapter.setItems(items.get(1));
                    imageAdapter.notifyDataSetChanged();
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    Logger.e(throwable, "");
                }
            });
    }

    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_paste_section, this);

        loadingView = view.findViewById(R.id.loading);
        sectionRecycler = (RecyclerView) view.findViewById(R.id.sectionRecyclerView);
        sectionRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        BuguaRecyclerViewAdapter.Builder builder = new BuguaRecyclerViewAdapter.Builder(LayoutInflater.from(getContext()));
        builder.addViewType(R.layout.item_paste_image_section, R.layout.item_paste_image_section,
            174);
        sectionAdapter = builder.build();
        sectionRecycler.setAdapter(sectionAdapter);

        imageRecycler = (RecyclerView) view.findViewById(R.id.imagePasteRecyclerView);
        // Three columns; the span lookup below makes each divider fill a whole row.
        imageLayoutManager = new GridLayoutManager(getContext(), 3);
        imageLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return sectionStarts.contains(position) ? 3 : 1;
            }
        });
        imageRecycler.setLayoutManager(imageLayoutManager);
        imageRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any change of scroll state clears the mute.
                muteScroll = false;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The section of the first visible item decides which tab is current.
                int firstVisibleItem = imageLayoutManager.findFirstVisibleItemPosition();
                int currentSectionIndex = findSectionIndex(firstVisibleItem);

                // Tabs change only when the top item crosses into another section.
                if (currentSectionIndex != currentSection) {
                    currentSection = currentSectionIndex;

                    if (!muteScroll) {
                        Logger.d("not MuteScroll");
                        ((BaseBuguaListItem) sectionAdapter.getItem(currentSection))
                            .setSelected(true);
                    } else {
                        Logger.d("muteScroll");
                        // The mute is used up by the first section change it suppresses.
                        muteScroll = false;
                    }
                }
            }
        });

        // 构建 imageAdapter
        BuguaRecyclerViewAdapter.Builder imageBuilder = new BuguaRecyclerViewAdapter.Builder(LayoutInflater.from(getContext()));
        imageBuilder.addViewType(R.layout.item_paste_section_divider, R.layout.item_paste_section_divider,
            174);
        imageBuilder.addLayout(R.layout.item_paste_image_item, 174);
        imageBuilder.addLayout(R.layout.item_add_local_paste_image, 174);
        imageAdapter = imageBuilder.build();
        imageRecycler.setAdapter(imageAdapter);
    }

    /**
     * Returns the count of section starts at or before the position, minus one, and stops at the
     * first larger start because the list is ascending. With starts [0, 5, 12], position 7 gives
     * 1, while a position before the first start, or an empty list, gives -1.
     */
    int findSectionIndex(int currentItemPosition) {

        // sectionStarts 的个数等于 section 的个数
        int section = -1;
        for (Integer sectionStart : sectionStarts) {
            if (currentItemPosition >= sectionStart) {
                section++;
            } else {
                break;
            }
        }

        return section;
    }

    /**
     * Deferred so the lists are built at subscription, on the scheduler the caller subscribes on,
     * not when this method is called.
     */
    private Observable<List<List<IBuguaListItem>>> buildSections(final List<Section> sections) {
        return Observable.defer(new Func0<Observable<List<List<IBuguaListItem>>>>() {
            @Override
            public Observable<List<List<IBuguaListItem>>> call() {
                List<List<IBuguaListItem>> tuple = new ArrayList<>();
                // section
                List<IBuguaListItem> sectionItems = new ArrayList<>();
                tuple.add(sectionItems);

                List<IBuguaListItem> imageItems = new ArrayList<>();
                tuple.add(imageItems);

                int itemCount = 0;
                for (Section section : sections) {
                    // The running count is this section's divider position, which the tab keeps
                    // for scrolling.
                    sectionItems.add(new SectionViewModel(section.getNormalUrl(),
                        section.getSelectedUrl(), section.getTitle(), itemCount));
                    imageItems.add(new SectionDividerViewModel(section.getTitle()));

                    imageItems.addAll(section.getItems());
                    // Each section takes its items plus one divider, so a first section with 4
                    // items covers positions 0 to 4 and the next divider lands at 5.
                    itemCount += section.getItems().size() + 1;
                }

                return Observable.just(tuple);
            }
        });
    }
}
