/*
 * Shows the animated-text types in a ViewPager, six per page, with an indicator that follows the
 * pager's scroll and selection. setEnums, setCallback and setInitialId must be called before the
 * view is created, because onViewCreated builds one page model per slice of enums and then selects
 * the type parsed from initialId. Selecting a type informs the callback, marks it in every page
 * model and scrolls to the page that holds it.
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

import butterknife.Bind;

import com.torbelor.psmaster.R;
import com.torbelor.psmaster.databinding.PageAnimateTextEnumBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 配置动画文字类型
 */
public class TextTab extends UmengBaseFragment implements AnimateTextPageViewModel.OnAnimateTextChangeListener {
    private Callback callback;

    @Bind(R.id.view_pager) ViewPager viewPager;
    @Bind(R.id.indicator) KeyboardIndicator indicator ;
    private AnimateTextEnum[] enums;
    private List<AnimateTextPageViewModel> pageModels = new ArrayList<>();
    /**
     * 文字动画类型对应于哪个页码
     */
    private Map<AnimateTextEnum, Integer> enumPages = new HashMap<>();
    private AnimateTextEnum selectedEnum = AnimateTextEnum.EMPTY;

    /**
     * Ceiling of length over 6, e.g. 13 types give 2 full pages plus 1 for the remainder, so 3.
     */
    private int getPageCount() {
        int pageCount = enums.length / 6;
        int remain = enums.length % 6;

        return pageCount + (remain == 0 ? 0 : 1);
    }

    private AnimateTextEnum[] createPageEnums(int page) {
        // Page 2 of 13 types copies from index 12 up to 13, so the last page may hold fewer than
        // six.
        int fromIndex = page * 6;
        int toIndex = Math.min(fromIndex + 6, enums.length);
        AnimateTextEnum[] ates = new AnimateTextEnum[toIndex - fromIndex];
        System.arraycopy(enums, fromIndex, ates, 0, ates.length);

        for (AnimateTextEnum ate : ates) {
            // Records each type's page so a selection can later scroll the pager to it.
            this.enumPages.put(ate, page);
        }

        return ates;
    }

    /**
     * Returns the current selection.
     */
    public AnimateTextEnum getSelectedEnum() {
        return this.selectedEnum;
    }

    @Override
    protected void onCreateContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.inflate(R.layout.fragment_animate_text, container);
    }

    private int initialId;

    public void setInitialId(int id) {
        initialId = id;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int pageCount = getPageCount();
        // Clearing keeps a re-created view from appending a second set of pages; enumPages is only
        // overwritten with the same values.
        pageModels.clear();
        for (int i = 0; i < pageCount; i++) {
            pageModels.add(new AnimateTextPageViewModel(createPageEnums(i), this));
        }
        indicator.setPageCount(pageCount);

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

        // The parsed type must be one of the types from setEnums, because its page is looked up
        // and unboxed in onAnimateTextChange.
        onAnimateTextChange(AnimateTextEnum.parseId(initialId));
    }

    public void setEnums(AnimateTextEnum[] enums) {
        this.enums = enums;
    }

    private PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return pageModels.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            /**
             * 在 container 中创建 position 对应的那一页的视图
             */
            PageAnimateTextEnumBinding pageAnimateTextEnumBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.page_animate_text_enum, container, true);
            pageAnimateTextEnumBinding.setViewModel(pageModels.get(position));
            return pageAnimateTextEnumBinding.getRoot();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    };

    public void applyEnum(AnimateTextEnum ateEnum) {
        for (AnimateTextPageViewModel model : pageModels) {
            model.setSelected(ateEnum);
        }
    }

    @Override
    public void onAnimateTextChange(AnimateTextEnum ate) {
        // The callback is told first; then the selection is stored, every page model is updated
        // and the pager moves to the type's page.
        this.callback.onSelected(ate);
        this.selectedEnum = ate;
        this.applyEnum(ate);

        this.viewPager.setCurrentItem(this.enumPages.get(this.selectedEnum));
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onSelected(AnimateTextEnum ate);
    }
}
