/*
 * A ViewPager that shows one image per DiscoverTemplate, starting each page on its cover
 * thumbnail, and remembers the selected page's view and template so callers can switch that one
 * page between the thumbnail and the full picture. setData installs an adapter that builds
 * position-tagged pages and a listener that runs selectPage on each page change. It also posts one
 * selectPage for the first page. loadThumbnail and loadFullImage act on the remembered page, so
 * they need a page to have been selected first.
 */
package com.torbelor.psmaster.main;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelor.model.template.model.DiscoverTemplate;
import com.torbelor.psmaster.R;

import java.util.List;

/**
 * 发现模版用的ViewPager
 */
public class DiscoverTemplateViewPager extends ViewPager {
    /**
     * The list the adapter reads on every getCount and instantiateItem call, and the list
     * selectPage indexes into.
     */
    private List<DiscoverTemplate> templates;
    /**
     * Set only by selectPage and stays null until a page has been selected, so loadThumbnail and
     * loadFullImage must not run before that.
     */
    private SimpleDraweeView currentView;
    private DiscoverTemplate currentTemplate;


    public DiscoverTemplateViewPager(Context context) {
        this(context, null);
    }

    public DiscoverTemplateViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    /**
     * 调节使用缩略图
     */
    public void loadThumbnail() {
        loadImage(currentView, currentTemplate.getCover().getEffectThumb());
    }

    /**
     * 调节使用大图
     */
    public void loadFullImage() {
        // 使用大图
        loadImage(currentView, currentTemplate.getCover().getEffectPic());
    }

    /**
     * Gives the view a new Fresco controller for the URL, which replaces whatever image it showed
     * before. Animated images start playing on their own.
     */
    private void loadImage(SimpleDraweeView view, String url) {
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
        builder.setAutoPlayAnimations(true);

        view.setController(builder.setUri(url).build());
    }


    public void setData(List<DiscoverTemplate> templates) {
        this.templates = templates;

        // 设置适配器
        setAdapter(new PagerAdapter() {
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getCount() {
                return DiscoverTemplateViewPager.this.templates.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Every page starts on the thumbnail. Only the selected page is later switched to
                // the full picture.
                SimpleDraweeView draweeView = (SimpleDraweeView) LayoutInflater.from(getContext())
                        .inflate(R.layout.discover_template, null);
                DiscoverTemplate template = DiscoverTemplateViewPager.this.templates.get(position);
                loadImage(draweeView, template.getCover().getEffectThumb());
                // Tagging the page with its Integer position lets selectPage find it again with
                // findViewWithTag.
                draweeView.setTag(position);
                container.addView(draweeView);
                return draweeView;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });

        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                selectPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // Posted to run after the adapter has built its pages, because the initial page gets no
        // onPageSelected call. The isEmpty check keeps templates.get from throwing when the list
        // is empty.
        post(new Runnable() {
            @Override
            public void run() {
                if (!DiscoverTemplateViewPager.this.templates.isEmpty()) {
                    selectPage(getCurrentItem());
                }
            }
        });
    }

    /**
     * 选择位置为position的页为当前页
     */
    private void selectPage(int position) {
        // Matches the Integer tag set in instantiateItem, so position 2 finds the page tagged 2.
        currentView = (SimpleDraweeView) findViewWithTag(position);
        currentTemplate = templates.get(position);
    }
}
