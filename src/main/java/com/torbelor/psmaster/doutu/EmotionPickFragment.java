/*
 * Shows the emotion keyboard: a horizontal tab strip with one tab per folder, then a manage tab
 * and a spacer, above a ViewPager whose pages each show up to eight emotions of one folder group,
 * plus an indicator for pages within the current group. Folders come from EmotionLocalDataSource,
 * and each becomes a group of LocalPickEmotionModel. Group 0 also prepends images returned by the
 * gallery picker (11), by the random-template picker (10) or by the animate-text screen (1), and
 * its first page reserves two slots for extra views. calcPageCount is the one rule that
 * locatePage, createPageFragment, getGroupOf, updateIndicator and scrollToGroup share to map a
 * global page position to a group and a page inside it. A Refresh event reloads folders, tabs and
 * pages.
 */
package com.torbelor.psmaster.doutu;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.torbelor.psmaster.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 选择表情的Fragment
 */
public class EmotionPickFragment extends UmengFragment implements KeyboardTabViewModel.OnKeyboardTabClickListener {
    /**
     * The selection limit, passed to PickImageManager and to every page fragment.
     */
    private int pickLimit = 4;
    private List<IBuguaListItem> tabItems = new ArrayList<>();
    private final List<KeyboardTabViewModel> tabViewModels = new ArrayList<>();
    private String templateId;
    /**
     * Added to the count of folders with officialId 3 to decide the manage tab's flag.
     */
    private int starCount;
    private PagerAdapter pagerAdapter;

    /**
     * Images returned by the gallery picker, shown first in group 0; null when there are none.
     */
    private IPickEmotionModel[] pickedGalleryModels;

    /**
     * Images returned by the random-template picker, or a single rendered animate file; shown
     * after the gallery images in group 0.
     */
    private IPickEmotionModel[] pickedLotsModels;
    private BuguaRecyclerViewAdapter tabAdapter;

    /**
     * Posting this on the default EventBus triggers onRefresh.
     */
    public static class Refresh {

    }

    public static class SelectAnimateText {
    }

    public static class SelectOneKeyLotPic {

    }

    public static class SelectLotsCleanEvent {
    }

    public static class SelectSDCleanEvent {

    }

    public static class LotsEmotionModel {
    }

    public static class SDEmotionModel {

    }

    private ViewPager viewPager;
    private KeyboardIndicator indicator;
    /**
     * Always equals folders.size() after loadFolders.
     */
    private int groupCount;
    /**
     * Set by updateIndicator to the group whose pages the indicator shows; onPageScrolled moves
     * the indicator only inside this group.
     */
    private int currentGroupIndex;
    /**
     * Index of the selected folder tab, which is also its group index.
     */
    private int currentTabIndex;
    /**
     * 按分组存放的表情
     */
    private IPickEmotionModel[][] emotionGroups;
    /**
     * Index i is both group i in emotionGroups and tab i in tabViewModels.
     */
    private List<EmotionFolder> folders;
    private RecyclerView tabRecyclerView;
    private LinearLayoutManager tabLayoutManager;

    /**
     * Fits four square columns: the screen width minus left and right padding and three gaps,
     * divided by 4. For example, 1080 - 30 - 30 - 3×20 = 960, giving 240 px.
     */
    private int calcItemWidth() {
        int screenWidth = DisplayUtil.getScreenWidth(getActivity().getWindowManager().getDefaultDisplay());

        Resources resources = getActivity().getResources();
        int bottomPanelWidth = screenWidth
                - resources.getDimensionPixelOffset(R.dimen.pick_emotion_padding_left)
                - resources.getDimensionPixelOffset(R.dimen.pick_emotion_padding_right)
                - resources.getDimensionPixelOffset(R.dimen.pick_emotion_space_horizontal) * 3;
        return bottomPanelWidth / 4;
    }

    private int getPageCount() {
        int pageCount = 0;
        for (int i = 0; i < this.emotionGroups.length; ++i) {
            pageCount += calcPageCount(i == 0, this.emotionGroups[i].length);
        }
        return pageCount;
    }

    /**
     * Produces folder tabs first, in folder order, then the manage tab, then a spacer, so tabItems
     * holds folders.size() + 2 items and folder tab i sits at adapter position i.
     */
    private void buildTabs() {
        int officialCount = 0;
        for (EmotionFolder folder : this.folders) {
            if (folder.getOfficialId() == 3) {
                ++officialCount;
            }
            KeyboardTabViewModel tabViewModel = new KeyboardTabViewModel(getActivity(), folder);
            tabViewModel.setOnTabClickListener(this);
            this.tabViewModels.add(tabViewModel);
        }
        this.tabItems.addAll(this.tabViewModels);

        // True when any folder has officialId 3 or starCount is nonzero.
        KeyboardManageTabViewModel keyboardManageTabViewModel = new KeyboardManageTabViewModel(officialCount + this.starCount != 0 ? true : false);
        keyboardManageTabViewModel.setOnManageTabClickListener(new KeyboardManageTabViewModel.OnManageTabClickListener() {
            @Override
            public void onManageTabClick(boolean hasOfficialTab) {
                Toast.makeText(getContext(),"？？？EmotionPackSettingActivity",Toast.LENGTH_SHORT).show();
            }
        });
        this.tabItems.add(keyboardManageTabViewModel);

        // Trailing horizontal space after the last tab
        this.tabItems.add(
                new HorizontalSpaceVm(DisplayUtil.dpToPx(44, getActivity()))
        );
    }

    private void refreshTabs() {
        // Both lists are cleared first; otherwise buildTabs would append a second set of tabs.
        this.tabItems.clear();
        this.tabViewModels.clear();

        buildTabs();
        notifyTabsChanged();

        // Reselect the tab
        if (this.currentTabIndex < this.tabViewModels.size()) {
            selectTab(this.currentTabIndex);
        } else {
            selectTab(0);
        }
    }

    /**
     * Deselects in PickImageManager only the models still selected, because toggling an unselected
     * model would select it; dropping the array then shrinks group 0.
     */
    private void clearPickedLotsImages() {
        if (this.pickedLotsModels != null) {
            PickImageManager pickImageManager = PickImageManager.getInstance(getActivity(), pickLimit);
            for (IPickEmotionModel model : this.pickedLotsModels) {
                if (pickImageManager.isSelected(model)) {
                    pickImageManager.toggleModel(model);
                }
            }
        }
        this.pickedLotsModels = null;
    }

    private void clearPickedGalleryImages() {
        if (this.pickedGalleryModels != null) {
            PickImageManager pickImageManager = PickImageManager.getInstance(getActivity(), pickLimit);
            for (IPickEmotionModel model : this.pickedGalleryModels) {
                if (pickImageManager.isSelected(model)) {
                    pickImageManager.toggleModel(model);
                }
            }
        }
        this.pickedGalleryModels = null;
    }

    private void notifyTabsChanged() {
        this.tabAdapter.setItems(this.tabItems);
        this.tabAdapter.notifyDataSetChanged();
    }

    /**
     * Used by EmotionPickAnimateTextActivity; read back by request code 1 below.
     */
    public static Intent createAnimateFileResult(File file) {
        Intent intent = new Intent();
        intent.putExtra("animateFile", file);
        return intent;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Canceled pickers leave the picked arrays as they are.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // One counter serves all cases; only one case runs per call.
        int i = 0;
        switch (requestCode) {
            // 更新随机模板返回的数据
            case 10:
                // The iteration order of the set decides the order of the images on screen; a null
                // result changes nothing.
                HashSet<IPickEmotionModel> models = (HashSet<IPickEmotionModel>) data.getSerializableExtra("result");
                if (models != null) {
                    this.pickedLotsModels = new IPickEmotionModel[models.size()];
                    for (IPickEmotionModel model : models) {
                        this.pickedLotsModels[i] = model;
                        ++i;
                    }
                    this.pagerAdapter.notifyDataSetChanged();
                }
                break;
            case 1:
                File animateFile = (File) data.getSerializableExtra("animateFile");
                if (animateFile != null && animateFile.exists()) {
                    // The rendered file is also selected in PickImageManager, and it replaces any
                    // earlier lots models.
                    LocalPickEmotionModel model = new LocalPickEmotionModel(animateFile);
                    PickImageManager.getInstance(getActivity()).toggleModel(model);
                    this.pickedLotsModels = new IPickEmotionModel[]{model};
                    this.pagerAdapter.notifyDataSetChanged();
                }
                break;
            case 11:
                models = (HashSet<IPickEmotionModel>) data.getSerializableExtra("result");
                // Gallery results replace pickedGalleryModels; the pager is then rebuilt to
                // include them.
                this.pickedGalleryModels = new IPickEmotionModel[models.size()];
                for (IPickEmotionModel model : models) {
                    this.pickedGalleryModels[i] = model;
                    ++i;
                }
                this.pagerAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Folders must load before onCreateView, because initViewPager computes page counts from
        // emotionGroups. Registration here is paired with unregistration in onDestroy.
        loadFolders();
        EventBus.getDefault().register(this);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_pick_emotion, container, false);
        // The tab adapter built next must exist before onActivityCreated calls refreshTabs.
        initViewPager(v);
        initTabRecycler(v);
        return v;
    }

    /**
     * One group per folder, in folder order; each emotion is picked through its local file.
     */
    private void loadFolders() {
        this.folders = EmotionLocalDataSource.getInstance(getActivity()).getKeyboardFolders();
        this.groupCount = this.folders.size();
        this.emotionGroups = new IPickEmotionModel[this.groupCount][];
        for (int i = 0; i < this.groupCount; ++i) {
            List<Emotion> emotions = this.folders.get(i).getEmotions();
            this.emotionGroups[i] = new IPickEmotionModel[emotions.size()];
            for (int j = 0; j < emotions.size(); ++j) {
                // Only the path of each emotion's local URI is used; the remote URI is ignored.
                this.emotionGroups[i][j] = new LocalPickEmotionModel(new File(emotions.get(j).getLocalUri().getPath()));
            }
        }
    }

    @Subscribe
    public void onRefresh(Refresh event) {
        // The order matters: groups are reloaded first, then the tabs and the pager are rebuilt
        // against the new groups.
        loadFolders();
        refreshTabs();
        this.pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds every page so picks stored by onActivityResult, which runs before onResume,
        // appear.
        this.pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        refreshTabs();
    }


    public void openLotsPicker() {
        // Previous lots picks are deselected before the picker opens; request code 10 matches the
        // case in onActivityResult.
        clearPickedLotsImages();
        startActivityForResult(
                new LotsPicForPickActivityIntentBuilder(this.templateId).build(getContext()),
                10);
        getActivity().overridePendingTransition(R.anim.activity_open_from_bottom, 0);
        StatisticService.onEvent(getActivity(), "keyboard_random_template_edit_pv");
        this.pagerAdapter.notifyDataSetChanged();
    }


    public void openGalleryPicker() {
        // Previous gallery picks are cleared; request code 11 matches the case in
        // onActivityResult.
        clearPickedGalleryImages();

        Intent intent = new Intent(getActivity(),JGZSelectMorePicActivity.class);
        startActivityForResult(intent, 11);

        this.pagerAdapter.notifyDataSetChanged();
    }

    private void initViewPager(View v) {
        indicator = (KeyboardIndicator) v.findViewById(R.id.indicator_container);
        v.findViewById(R.id.emotion_market).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getContext(),"?EmotionPackActivity?",Toast.LENGTH_SHORT).show();
            }
        });
        // Needs emotionGroups, which is already loaded by onCreate.
        updateIndicator(0);
        View container = v.findViewById(R.id.container);
        // Sizes the pager container to exactly two rows of items.
        int height = calcPageHeight(calcItemWidth());
        LinearLayout.LayoutParams containerParams = (LinearLayout.LayoutParams) container.getLayoutParams();
        containerParams.height = height;
        container.setLayoutParams(containerParams);

        pagerAdapter = new MyPageAdapter(getChildFragmentManager());
        viewPager = (ViewPager) v.findViewById(R.id.view_pager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // locatedPage is recomputed only when the position changes, not on every scroll
            // callback.
            private int lastPosition = -1;
            int[] locatedPage;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (lastPosition != position) {
                    lastPosition = position;
                    locatedPage = locatePage(position);
                }
                // The indicator moves only while scrolling within the group it currently shows.
                if (locatedPage == null || locatedPage[0] != currentGroupIndex) {
                    return;
                }
                // A swipe that would cross into the next group is skipped. For example, with 3
                // pages at page 2 and offset 0.3, 2.3 > 2 holds, so the indicator stays; at page 1
                // and offset 0.5, 1.5 > 2 fails, so it moves.
                boolean isLastPageOfCategory = locatedPage[1] + positionOffset > (locatedPage[2] - 1);
                if (!isLastPageOfCategory)
                    indicator.setScrollPosition(locatedPage[1], positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                // All tabs are deselected before the tab of the new page's group is selected.
                currentTabIndex = getGroupOf(position);
                for (KeyboardTabViewModel viewModel : tabViewModels) {
                    if (viewModel.isSelected()) {
                        viewModel.setSelected(false);
                    }
                }
                selectTab(currentTabIndex);
                updateIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Two rows of square items plus top and bottom padding, half the check icon and two vertical
     * gaps. For example, 20 + 20 + 12 + 2×10 + 2×240 = 552 px.
     */
    private int calcPageHeight(int itemWidth) {
        Resources resources = getActivity().getResources();
        return resources.getDimensionPixelOffset(R.dimen.pick_emotion_padding_top)
                + resources.getDimensionPixelOffset(R.dimen.pick_emotion_padding_bottom)
                + resources.getDimensionPixelOffset(R.dimen.pick_emotion_check_icon_half_size)
                + resources.getDimensionPixelOffset(R.dimen.pick_emotion_space_vertical) * 2
                + itemWidth * 2;
    }

    /**
     * Returns {group, page within group, pages in group}, or {0,0,0} past the end. For example,
     * with page counts [2,1,3], position 4 becomes 2 after the first group and 1 after the second,
     * giving {2,1,3}.
     */
    private int [] locatePage(int position) {
        for (int i = 0; i < this.groupCount; ++i) {
            int count = calcPageCount(i == 0, this.emotionGroups[i].length);
            if (position < count) {
                return new int[] {i, position, count};
            }
            position -= count;
        }
        return new int [] {0, 0, 0};
    }

    /**
     * Walks the groups like locatePage, but throws past the last page.
     */
    private Fragment createPageFragment(int position) {
        for (int i = 0; i < this.groupCount; ++i) {
            int count = calcPageCount(i == 0, this.emotionGroups[i].length);
            if (position < count) {
                return buildPageFragment(i, position);
            }
            position -= count;
        }
        throw new IllegalStateException();
    }

    /**
     * Pages hold eight slots. Group 0 also counts its two extra slots and the picked images, so it
     * never drops to zero. For example, 10 emotions + 2 + 3 gallery images = 15, giving (15-1)/8+1
     * = 2 pages. An empty group still gets one page, for its empty hint.
     */
    private int calcPageCount(boolean hasExtra, int length) {
        int newLength = length;
        if (hasExtra) {
            newLength += 2;
            newLength += this.pickedGalleryModels == null ? 0 : this.pickedGalleryModels.length;
            newLength += this.pickedLotsModels == null ? 0 : this.pickedLotsModels.length;
        }
        if (newLength == 0) {
            return 1;
        } else {
            return (newLength - 1) / 8 + 1;
        }
    }

    private Fragment buildPageFragment(int groupIndex, int pageIndex) {
        IPickEmotionModel[] group;
        if (groupIndex == 0) {
            // Group 0 is ordered gallery picks, then lots picks, then the folder's own emotions.
            int groupLength = emotionGroups[groupIndex].length;
            groupLength += this.pickedGalleryModels == null ? 0 : this.pickedGalleryModels.length;
            groupLength += this.pickedLotsModels == null ? 0 : this.pickedLotsModels.length;
            group = new IPickEmotionModel[groupLength];
            int j = 0;
            if (this.pickedGalleryModels != null) {
                for (IPickEmotionModel model : this.pickedGalleryModels) {
                    group[j] = model;
                    ++j;
                }
            }

            if (this.pickedLotsModels != null) {
                for (IPickEmotionModel model : this.pickedLotsModels) {
                    group[j] = model;
                    ++j;
                }
            }
            for (IPickEmotionModel model : this.emotionGroups[groupIndex]) {
                group[j] = model;
                ++j;
            }
        } else {
            group = emotionGroups[groupIndex];
        }

        // Group 0 loses two slots on its first page, and its later pages shift back by two. For
        // example, with 13 models, page 0 takes 0..6 and page 1 takes 6..min(14,13), giving 6 + 7
        // = 13.
        int start = pageIndex * 8;
        int end = start + 8;
        if (groupIndex == 0) {
            // 第一组的第一页留出两个Extra View的位置
            end -= 2;
            if (pageIndex != 0) {
                start -= 2;
            }
        }
        end = Math.min(end, group.length);
        IPickEmotionModel[] pageModels = new IPickEmotionModel[end - start];
        System.arraycopy(group, start, pageModels, 0, end - start);
        return EmotionPickPageFragment.newInstance(
                pageModels,
                groupIndex == 0 && pageIndex == 0,
                getEmptyHintRes(groupIndex),
                pickLimit);
    }

    /**
     * The hints follow the folder order from getKeyboardFolders (recent, star, made); later groups
     * get a generic hint.
     */
    private int getEmptyHintRes(int groupIndex) {
        switch (groupIndex) {
            case 0:
                return R.string.no_recent_emotion;
            case 1:
                return R.string.no_star_emotion;
            case 2:
                return R.string.no_comb_emotion;
        }
        return R.string.no_folder_emotion;
    }

    /**
     * Uses the same walk as locatePage; a position past the last page throws.
     */
    private int getGroupOf(int position) {
        for (int i = 0; i < groupCount; ++i) {
            int count = calcPageCount(i == 0, this.emotionGroups[i].length);
            if (position < count) {
                return i;
            }
            position -= count;
        }
        throw new IllegalStateException();
    }

    /**
     * Leaves position as the page within the group; a single-page group hides the indicator.
     */
    private void updateIndicator(int position) {
        int count = -1;
        int i;
        for (i = 0; i < groupCount; ++i) {
            count = calcPageCount(i == 0, emotionGroups[i].length);
            if (position < count) {
                this.currentGroupIndex = i;
                break;
            }
            position -= count;
        }
        // No group holds the position
        if (i >= groupCount) {
            count = -1;
        }
        if (count < 0) {
            throw new IllegalStateException();
        }
        if (count == 1) {
            indicator.setVisibility(View.INVISIBLE);
        } else {
            indicator.setPageCount(count);
            indicator.setPosition(position);
            indicator.setVisibility(View.VISIBLE);
        }
    }

    private void initTabRecycler(View v) {
        tabRecyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);
        BuguaRecyclerViewAdapter.Builder builder = new BuguaRecyclerViewAdapter.Builder(
                this.tabItems, LayoutInflater.from(getActivity()));
        builder.addType2(R.id.vm_keyboard_tab, R.layout.item_keyboard_tab, 88);
        builder.addType2(R.id.vm_keyboard_manage_tab, R.layout.item_keyboard_manage_tab, 87);
        builder.addType2(R.id.vm_horizontal_space, R.layout.item_horizontal_space, 174);
        tabAdapter = builder.build();
        tabLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        tabRecyclerView.setLayoutManager(tabLayoutManager);
        tabRecyclerView.setAdapter(tabAdapter);
    }

    /**
     * Edge items count as out of view even when partly visible, so selecting them scrolls them
     * fully in.
     */
    private boolean isTabOutOfView(int tabIndex) {
        return tabIndex <= tabLayoutManager.findFirstVisibleItemPosition()
                || tabIndex >= tabLayoutManager.findLastVisibleItemPosition();
    }

    @Override
    public void onTabClick(EmotionFolder emotionFolder) {
        int index = this.folders.indexOf(emotionFolder);
        if (index != -1) {
            scrollToGroup(index);
        }
    }

    /**
     * A group's first page is the sum of the page counts before it; onPageSelected then selects
     * the tab.
     */
    private void scrollToGroup(int groupIndex) {
        int index = 0;
        for (int i = 0; i < groupIndex; ++i) {
            index += calcPageCount(i == 0, emotionGroups[i].length);
        }
        viewPager.setCurrentItem(index);
    }

    private void selectTab(int index) {
        // This call does not deselect other tabs; onPageSelected clears them beforehand, and
        // refreshTabs starts with fresh view models.
        this.tabViewModels.get(index).setSelected(true);
        if (isTabOutOfView(index)) {
            if (index == this.tabItems.size() - 2) {
                tabRecyclerView.scrollToPosition(this.tabItems.size() - 1);
            } else {
                tabRecyclerView.scrollToPosition(index);
            }
        }
    }

    // <editor-fold desc="One Page ViewPager Adapter">
    private class MyPageAdapter extends FragmentStatePagerAdapter {

        public MyPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Recomputed on every call from the groups and the picked arrays, so it follows any
            // change after a notify.
            return getPageCount();
        }

        @Override
        public Fragment getItem(int position) {
            return createPageFragment(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // Every notifyDataSetChanged destroys and recreates all pages, since the group 0
            // contents and the page boundaries shift whenever picks or folders change.
            return POSITION_NONE;
        }
    }
    // </editor-fold>
}
