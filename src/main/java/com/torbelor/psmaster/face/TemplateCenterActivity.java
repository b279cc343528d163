/*
 * Hosts the template center fragment and is the source of its item size: after the first layout it
 * divides the root view width, less padding on both sides, into three equal item widths, and
 * measureWidth and measureHeight answer from that. An optional tabId argument is passed on to the
 * fragment when present.
 */
package com.torbelor.psmaster.face;

import activitystarter.Arg;
import activitystarter.ActivityStarter;
import activitystarter.Optional;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewTreeObserver;

import com.torbelor.psmaster.BaseActivity;
import com.torbelor.psmaster.R;

public class TemplateCenterActivity extends BaseActivity implements TemplateCenterTemplateViewModel.IItemSize {
    private int viewWidth = 0;
    /**
     * Zero until the first global layout, so measureWidth returns 0 before then.
     */
    private int itemSize = 0;
    private int itemPadding;

    @Arg
    @Optional
    Integer tabId;

    @Override
    protected void initViews() {

    }

    @Override
    public int measureWidth(int width, int height) {
        return itemSize;
    }

    @Override
    public int measureHeight(int width, int height) {
        // Scales the item width by the given aspect ratio; itemSize 340 with a 600x900 source
        // gives 340 * 1.5 = 510.
        return (int) (itemSize * (float) height / width);
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        // Fills tabId before super.onCreate, so it is set before the base class runs.
        ActivityStarter.fill(this, savedInstanceState);
        itemPadding = getResources().getDimensionPixelOffset(R.dimen.template_center_item_horizontal_padding);
        super.onCreate(savedInstanceState);

        setDefaultContentView();

        final View rootView = findViewById(android.R.id.content);
        // 等待Layout完成后，多数布局参数才有效
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                viewWidth = rootView.getWidth();
                // A width of 1080 and padding of 30 give (1080 - 60) / 3 = 340.
                itemSize = (viewWidth - itemPadding * 2) / 3;
            }
        });


        // Adds the fragment only when the container is empty, so a recreated activity keeps its
        // restored fragment instead of adding a second one.
        if (getSupportFragmentManager().findFragmentById
                (R.id.root) == null) {
            TemplateCenterFragmentBuilder builder = new TemplateCenterFragmentBuilder();

            if (tabId != null) {
                builder.tabId(tabId);
            }

            addFragment(builder.build(), R.id.root);
        }

    }
}
