/*
 * Shows GIF templates as pages of six in a ViewPager, switching between a progress bar, the pager
 * with its indicator, and a network-error text. The presenter must be injected through
 * setPresenter before the view is created. It is asked to load in onViewCreated, on an error-text
 * click and on refresh, and it answers through showLoading, showTemplates and showNetworkError.
 * showTemplates rebuilds pageModels, the list the pager adapter reads. A slot click comes back
 * from a page model through onTemplateClicked, which marks the selection on every page and hands
 * the template to the Listener.
 */
package com.torbelor.psmaster.doutu;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.torbelor.psmaster.R;
import com.torbelor.psmaster.databinding.PageGifTemplateBinding;

import java.util.ArrayList;
import java.util.List;

public class GifTabFragment extends UmengBaseFragment implements GifTabContract.View,
        GifTabPageViewModel.Listener {
    @Bind(R.id.network_error)
    TextView networkErrorTv;

    @Bind(R.id.progress_bar)
    ProgressBar progressBar;

    @Bind(R.id.view_pager)
    ViewPager viewPager;

    @Bind(R.id.indicator)
    KeyboardIndicator indicator;

    private GifTabContract.Presenter presenter;

    private Listener listener;

    private List<GifTabPageViewModel> pageModels = new ArrayList<>();

    /**
     * The adapter reads pageModels directly, so its count and pages follow whatever showTemplates
     * last built. The binding root returned here is the page key that isViewFromObject compares
     * and destroyItem removes.
     */
    private PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return pageModels.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // attachToRoot is true, so the inflated page is already in the container when this
            // returns and is not added again.
            PageGifTemplateBinding binding =
                    DataBindingUtil.inflate(LayoutInflater.from(getActivity()),
                            R.layout.page_gif_template, container, true);

            binding.setViewModel(pageModels.get(position));

            return binding.getRoot();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged,
            // so pages bind the freshly built models instead of keeping old ones.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    };

    @Override
    public void showNetworkError() {
        networkErrorTv.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        indicator.setVisibility(View.GONE);
    }

    @OnClick(R.id.network_error)
    void networkErrorClick() {
        presenter.loadGifs();
    }

    @Override
    public void onRefresh() {
        presenter.loadGifs();
        // Returns to the first page at once; the reload itself finishes later, on the main thread.
        viewPager.setCurrentItem(0);
    }

    @Override
    protected void onCreateContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.inflate(R.layout.fragment_animate_text, container);
    }

    @Override
    public void showLoading(boolean show) {
        // Loading and content are shown exclusively. The error text is hidden in both cases, so a
        // retry that starts loading clears it.
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        viewPager.setVisibility(show ? View.GONE : View.VISIBLE);
        indicator.setVisibility(show ? View.GONE : View.VISIBLE);

        networkErrorTv.setVisibility(View.GONE);
    }

    @Override
    public void showTemplates(List<MakeModuleRjo.Template> templates) {
        // For example, 13 templates give 3 pages holding 6, 6 and 1; an empty list gives 0 pages
        // and an empty pager.
        int pageCount = pageCountFor(templates.size());

        indicator.setPageCount(pageCount);

        pageModels.clear();

        for (int i = 0; i < pageCount; ++i) {
            GifTabPageViewModel model = new GifTabPageViewModel(
                    getPageTemplates(i, templates), i, this);

            // Only the last page may show the add slot after its final template. With 12 templates
            // the last page is full, so that slot would be index 6, which no slot displays.
            if (i == pageCount - 1) {
                model.setLastPage(true);
            }

            pageModels.add(model);
        }

        pagerAdapter.notifyDataSetChanged();
    }


    /**
     * globalIndex is pageIndex * 6 + slot. Every page gets it and marks only its own matching
     * slot, which clears a selection left on another page.
     */
    public void updateSelection(int globalIndex) {
        for (GifTabPageViewModel pageModel : pageModels) {
            pageModel.setSelectedIndex(globalIndex);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clearing the presenter's subscriptions stops a pending load from calling back into these
        // views after they are gone.
        presenter.dispose();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter is attached before the first load, so the later notifyDataSetChanged reaches
        // the pager.
        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.setScrollPosition(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.setPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        presenter.loadGifs();
    }

    /**
     * Takes a float so the division keeps its fraction before rounding up: 13 / 6f = 2.17, ceiling
     * 3.
     */
    private int pageCountFor(float templateCount) {
        return (int) Math.ceil(templateCount / 6f);
    }

    @Override
    public void setPresenter(GifTabContract.Presenter presenter) {
        this.presenter = presenter;
    }

    private MakeModuleRjo.Template[] getPageTemplates(int position, List<MakeModuleRjo.Template> templates) {
        // Page 2 of 14 templates: start 12, end min(18, 14) = 14, giving an array of two. The
        // array is sized exactly, so toArray fills it in place.
        int startIndex = position * 6;

        int endIndex = Math.min(startIndex + 6, templates.size());

        MakeModuleRjo.Template[] pageTemplates = new MakeModuleRjo.Template[endIndex - startIndex];

        templates.subList(startIndex, endIndex).toArray(pageTemplates);

        return pageTemplates;
    }

    @Override
    public void onTemplateClicked(int pageIndex, int index, MakeModuleRjo.Template template) {
        // Converts the slot to a global index; for example, page 1 slot 2 gives 8.
        updateSelection(pageIndex * 6 + index);

        // No null check is made here, so setListener must be called before any template can be
        // clicked.
        listener.onTemplateSelected(template);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onTemplateSelected(MakeModuleRjo.Template template);
    }
}
