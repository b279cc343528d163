/*
 * Hosts the search result pages in a ViewPager with tabs and a sliding indicator, and routes
 * searches to the page that is showing. Its presenter is created in onCreate and registers itself
 * through setPresenter. search goes to that presenter, which asks getCurrentPresenter for the
 * visible page's presenter. setKeyword instead updates every child page. The pager holds a single
 * template page, and page selections are posted on the event bus and sent to analytics.
 */
package com.torbelor.psmaster.doutu;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.torbelor.psmaster.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

@FragmentWithArgs
public class SearchResultFragment extends UmengBaseFragment implements SearchResultContract.View {

    @Bind(R.id.tab_layout)
    TabLayout tabLayout;

    @Bind(R.id.indicator)
    View indicator;

    @Arg
    SearchType searchType;
    @Arg
    String keyword;
    private PagerAdapter pagerAdapter;
    @Bind(R.id.view_pager)
    ViewPager viewPager;

    private int pageWidth;
    private int tabIndicatorWidth;

    private SearchAnalytics analytics;
    private SearchResultContract.Presenter presenter;
    @Arg
    int templateType;

    @Override
    protected void onCreateContent(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        inflater.inflate(R.layout.fragment_search_result, container);
    }

    private Fragment getCurrentFragment() {
        // For a FragmentPagerAdapter, instantiateItem returns the fragment already added for that
        // position when the manager has one; otherwise it creates one through getItem.
        return (Fragment) pagerAdapter
                .instantiateItem(viewPager, viewPager.getCurrentItem());
    }

    public void setKeyword(String keyword) {
        // Each child fragment that implements SearchResult gets the keyword; all other children
        // are skipped.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof SearchResult) {
                    ((SearchResult) fragment).setKeyword(keyword);
                }
            }
        }
    }

    public void search(String keyword) {
        presenter.search(keyword);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter's constructor calls setPresenter on this fragment, so the new object does
        // not need to be stored here.
        new SearchResultPresenter(this);

        analytics = SearchAnalytics.getInstance(context.getApplicationContext());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Each position builds a new template page that carries this fragment's keyword
                // and template type arguments.
                return new SearchTemplateFragmentBuilder(keyword, templateType).build();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // The one page is the template search.
                return SearchType.TEMPLATE.text;
            }

            @Override
            public int getCount() {
                return 1;
            }
        };

        ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener()
        {

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                float indicatorX = getIndicatorX(position, positionOffset);

                ViewCompat.setTranslationX(indicator, indicatorX);
            }

            @Override
            public void onPageSelected(int position) {
                // The position is mapped back to a SearchType by ordinal, the inverse of
                // setCurrentItem below; for example, position 0 gives the first constant.
                searchType = SearchType.values()[position];

                EventBus.getDefault().post(searchType);

                analytics.onTabSelected(searchType);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };

        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(1);
        // The listener is added after the current item is set, so the initial selection posts no
        // event and records no analytics. setupWithViewPager comes after setAdapter so the tabs
        // read the adapter's page titles.
        viewPager.setCurrentItem(searchType.ordinal(), false);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(onPageChangeListener);

        pageWidth = DisplayUtil
                .getScreenWidth(getActivity().getWindowManager().getDefaultDisplay());
        pageWidth /= 1;

        tabIndicatorWidth = context.getResources()
                .getDimensionPixelOffset(R.dimen.special_tab_indicator_width);
    }

    @Override
    public SearchPresenter getCurrentPresenter() {
        // Returns null when the visible page does not implement SearchResult, which
        // SearchResultPresenter treats as nothing to search.
        Fragment fragment = getCurrentFragment();

        if (fragment instanceof SearchResult) {
            return ((SearchResult) fragment).getPresenter();
        }

        return null;
    }

    private float getIndicatorX(int position, float positionOffset) {
        // Centres the indicator in the current page slot and moves it with the scroll offset. With
        // pageWidth 1080 and tabIndicatorWidth 60, position 0 at offset 0.5 gives 1080 * 0.5 +
        // 1020 / 2 = 1050. The centring term uses integer division.
        return (pageWidth * (position + positionOffset))
                + (
                (pageWidth - tabIndicatorWidth) / 2
        );
    }

    @Override
    public void setPresenter(SearchResultContract.Presenter presenter) {
        this.presenter = presenter;
    }

}
