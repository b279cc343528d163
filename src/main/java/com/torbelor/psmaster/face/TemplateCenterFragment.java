/*
 * Hosts the template center: a horizontal strip of tab titles, a two-column grid of all tabs that
 * slides down over the content, and a ViewPager with one TemplateCenterItemFragment per tab id.
 * onCreate reads the arguments and injects the presenter. inflateContentView builds both list
 * adapters before the layout exists, and onViewCreated attaches them to their RecyclerViews.
 * setTabs, part of the view contract, receives parallel lists of title items and ids and fills
 * both lists and the pager. selectTab turns a tab id into a pager index, and tabIds is shared by
 * selectTab, the pager adapter and the lookup of the initial tab.
 */
package com.torbelor.psmaster.face;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hannesdorfmann.fragmentargs.FragmentArgs;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.torbelor.buguabase.ui.BuguaRecyclerViewAdapter;
import com.torbelor.buguabase.ui.IBuguaListItem;
import com.torbelor.buguabase.ui.IBuguaListItemAdapter;
import com.torbelor.buguabase.ui.snappysmoothscroller.SnapType;
import com.torbelor.buguabase.ui.snappysmoothscroller.SnappyLinearLayoutManager;
import com.torbelor.model.template.TemplateCenterContract;
import com.torbelor.model.template.TemplateCenterDataSourceModule;
import com.torbelor.model.template.TemplateCenterModule;
import com.torbelor.model.template.model.TemplateTab;
import com.torbelor.psmaster.BaseFragment;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.dagger.component.ComponentManager;

import java.util.List;

import javax.inject.Inject;

/**
 * 模板中心碎片
 *
 * 含有标签和模板内容页
 */
@FragmentWithArgs
public class TemplateCenterFragment extends BaseFragment implements TemplateCenterContract.View {
    /**
     * Optional tab to open first. It stays null when the builder never set it, and setTabs then
     * leaves the pager on page 0.
     */
    @Arg
    Integer tabId;
    /**
     * Optional flag: only a non-null true hides the top bar and its divider in inflateContentView.
     */
    @Arg
    Boolean hideTopBar;
    @Inject
    TemplateCenterContract.Presenter presenter;
    @Bind(R.id.titleRecyclerView)
    RecyclerView titleRecyclerView;
    @Bind(R.id.templatesViewpager)
    ViewPager templatesViewpager;
    @Bind(R.id.title_class)
    View classTitle;
    @Bind(R.id.all_classes)
    RecyclerView allClasses;
    @Bind(R.id.btn_close)
    View btnClose;
    /**
     * Index of the last page handled by onPageSelected, compared with the new page to choose how
     * the title strip scrolls. It starts at 0.
     */
    private int pageIndex;
    private BuguaRecyclerViewAdapter titleAdapter;
    private BuguaRecyclerViewAdapter classesAdapter;

    /**
     * Title items from the latest setTabs, indexed the same way as tabIds and the pager pages.
     */
    private List<IBuguaListItem> tabItems;

    /**
     * Tab ids from the latest setTabs. They are null until then, so getCount reports 0 pages.
     */
    private List<Long> tabIds;

    @OnClick(R.id.btnBack)
    public void backClick(View view) {
        getActivity().finish();
    }

    /**
     * Hides the header and close button at once, then slides the grid up by its own height over
     * 300 ms. The grid becomes GONE only in onAnimationEnd, so it stays drawn while it moves.
     * selectTab also calls this, with a null view.
     */
    @OnClick(R.id.btn_close)
    public void closeClick(View view) {
        classTitle.setVisibility(View.GONE);
        btnClose.setVisibility(View.GONE);

        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        translateAnimation.setDuration(300);
        translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                allClasses.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        allClasses.startAnimation(translateAnimation);
    }

    /**
     * Reverses closeClick. The grid must be VISIBLE before the animation starts, or nothing would
     * be drawn; it moves from one own height above its place down into place over 300 ms.
     */
    @OnClick(R.id.btnArrowDown)
    public void expendClick(View view) {
        classTitle.setVisibility(View.VISIBLE);
        btnClose.setVisibility(View.VISIBLE);
        allClasses.setVisibility(View.VISIBLE);

        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
        translateAnimation.setDuration(300);
        translateAnimation.setInterpolator(new DecelerateInterpolator());

        allClasses.startAnimation(translateAnimation);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills tabId and hideTopBar from the arguments bundle. It must run before
        // inflateContentView and setTabs read them.
        FragmentArgs.inject(this);

        // The converter lets the presenter turn each TemplateTab into a title item that carries
        // the tab's name, its id and the presenter, so a click in either list reaches
        // presenter.selectTab with that id.
        TemplateCenterModule module = new TemplateCenterModule(new IBuguaListItemAdapter<TemplateTab, TemplateCenterContract.Presenter>() {
            @Override
            public IBuguaListItem toListItem(TemplateTab model, TemplateCenterContract.Presenter parameter) {
                return new TemplateCenterTitleViewModel(model.getName(), model.getId(), parameter);
            }
        });

        // Injection must come before attachView below, because presenter is null until the
        // component fills it.
        ComponentManager.getInstance()
                .getApplicationComponent()
                .templateCenterComponent(module, new TemplateCenterDataSourceModule())
                .inject(this);

        // userVisible is inherited from BaseFragment. It is set here only when this fragment sits
        // directly in TemplateCenterActivity.
        if (getActivity() instanceof TemplateCenterActivity) {
            userVisible = true;
        }

        presenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Relies on titleAdapter and classesAdapter having been built in inflateContentView. Otherwise the
     * lists get a null adapter.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onDestroyView detaches the presenter, so every new view attaches it again.
        presenter.attachView(this);
        SnappyLinearLayoutManager snappyLinearLayoutManager = new SnappyLinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        snappyLinearLayoutManager.setSnapType(SnapType.CENTER);
        titleRecyclerView.setLayoutManager(snappyLinearLayoutManager);
        titleRecyclerView.setAdapter(titleAdapter);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        allClasses.setLayoutManager(gridLayoutManager);
        allClasses.setAdapter(classesAdapter);
    }

    /**
     * Starts the presenter's load as a side effect and always answers true.
     */
    @Override
    protected boolean shouldLoadData() {
        presenter.loadData();
        return true;
    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Both adapters register the same view-model id but with different layouts, a tag for the
        // strip and a class tag for the grid, so one list of title items can feed both.
        BuguaRecyclerViewAdapter.Builder titleAdapterBuilder = new BuguaRecyclerViewAdapter.Builder(inflater);
        titleAdapterBuilder.addViewType(R.id.vm_template_center_title, R.layout.item_template_center_tag,
                174);
        titleAdapter = titleAdapterBuilder.build();

        BuguaRecyclerViewAdapter.Builder classesAdapterBuilder = new BuguaRecyclerViewAdapter.Builder(inflater);
        classesAdapterBuilder.addViewType(R.id.vm_template_center_title, R.layout.item_template_center_class_tag,
                174);
        classesAdapter = classesAdapterBuilder.build();

        // attachToRoot is true, so the layout is already inside parent and the top bar can be
        // found through parent below.
        inflater.inflate(R.layout.fragment_template_center, parent, true);

        if (hideTopBar != null && hideTopBar) {
            parent.findViewById(R.id.topBar).setVisibility(View.GONE);
            parent.findViewById(R.id.topDivider).setVisibility(View.GONE);
        }
    }

    /**
     * Finds the index by a linear search over tabIds. For ids [7, 9, 12] and tabId 9, selectIndex
     * becomes 1. An unknown id leaves it at -1 and the pager unchanged. In every case an open
     * class grid is closed.
     */
    @Override
    public void selectTab(long tabId) {
        int selectIndex = -1;
        for (int i = 0; i < tabIds.size(); i++) {
            // The Long unboxes here, so the values are compared, not the references.
            if (tabIds.get(i) == tabId) {
                selectIndex = i;
                break;
            }
        }

        // Skips setCurrentItem when the pager is gone or already shows that page.
        if (selectIndex > -1 && templatesViewpager != null
                && templatesViewpager.getCurrentItem() != selectIndex) {
            templatesViewpager.setCurrentItem(selectIndex);
        }

        if (allClasses.getVisibility() == View.VISIBLE) {
            closeClick(null);
        }
    }

    /**
     * tabs and ids must be parallel lists: position i in the pager, the strip and the grid all
     * stand for ids.get(i).
     */
    @Override
    public void setTabs(List<IBuguaListItem> tabs, List<Long> ids) {
        tabIds = ids;

        tabItems = tabs;

        titleAdapter.setItems(tabs);
        titleAdapter.notifyDataSetChanged();
        classesAdapter.setItems(tabs);
        classesAdapter.notifyDataSetChanged();

        // A new adapter is made on each call. The child fragment manager keeps the page fragments
        // nested inside this fragment.
        TemplatesItemAdapter adapter = new TemplatesItemAdapter(getChildFragmentManager());
        templatesViewpager.setAdapter(adapter);

        templatesViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Entries that are not title items are ignored and leave pageIndex unchanged.
                if (tabItems.get(position) instanceof TemplateCenterTitleViewModel) {
                    TemplateCenterTitleViewModel tabCenter = (TemplateCenterTitleViewModel) tabItems.get(position);
                    tabCenter.markSelected();

                    // Every branch scrolls the strip to the new page, except a forward move to
                    // page 1 when page 1 is not the last page. With five tabs, moving 0→1 does not
                    // scroll, 1→2 scrolls to 2, and 3→4 (the last page) falls through to the else
                    // branch and scrolls to 4.
                    if (position > pageIndex
                            && position < tabItems.size() - 1) {
                        if (position > 1) {
                            titleRecyclerView.smoothScrollToPosition(position);
                        } // else ignore.
                    } else if (position < pageIndex
                            && position > 0) {
                        titleRecyclerView.smoothScrollToPosition(position);
                    } else {
                        titleRecyclerView.smoothScrollToPosition(position);
                    }

                    pageIndex = position;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // This runs after the adapter is set, so the pager has pages to move to. For tabId 12 and
        // ids [7, 9, 12] the pager opens on page 2; an id that is not in the list keeps page 0.
        if (tabId != null) {
            int id = tabId;
            // The cast to long boxes the value to a Long, which indexOf on a List<Long> needs in
            // order to find a match.
            int position = tabIds.indexOf((long) id);
            if (position != -1) {
                templatesViewpager.setCurrentItem(position);
            }
        }
    }

    /**
     * Reads tabIds at call time, so the pages follow whichever list setTabs stored last.
     */
    private class TemplatesItemAdapter extends FragmentStatePagerAdapter {

        TemplatesItemAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page fragment receives only its tab id as an argument.
            return new TemplateCenterItemFragmentBuilder(tabIds.get(position)).build();
        }

        @Override
        public int getCount() {
            return tabIds == null ? 0 : tabIds.size();
        }
    }
}
