/*
 * Pages through the album's images in a ViewPager, opening at the image passed in as an argument,
 * with a title built from the 1-based page number and the image count, and buttons to go back,
 * delete or share the current image. The presenter is created and attached before super.onCreate,
 * loads the album once the content is ready, and calls back into showImages, refreshAdapter or
 * exit; releaseResources detaches it. Each page change is pushed to the presenter so that delete
 * and share act on the page on screen.
 */
package com.torbelor.psmaster.preview;

import activitystarter.Arg;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.torbelor.model.image.Image;
import com.torbelor.psmaster.BaseNoFragmentActivity;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.share.ShareActivityStarter;

import java.util.List;

/**
 * 相册里展示的已处理图片的预览页。
 */
public class AlbumPreviewActivity extends BaseNoFragmentActivity
        implements AlbumPreviewContract.View {
    @Arg
    Image image;

    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    @Bind(R.id.title_tv)
    TextView mTitleTv;

    private PreviewPagerAdapter adapter;
    /**
     * 初始图片位置有可能要在 adapter 赋给 pager 以后设置。
     */
    private boolean initialPositionPending = true;

    private AlbumPreviewContract.Presenter presenter;
    @Bind(R.id.cover)
    View mCoverView;

    @Override
    protected void preInit() {

    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.inflate(R.layout.activity_album_preview, container);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Created before super.onCreate, so the presenter already exists for any hook the base
        // class calls from there.
        presenter = new AlbumPreviewPresenter(getContentResolver());
        presenter.attachView(this);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onContentReady() {
        presenter.loadAlbum();
    }

    @Override
    protected void releaseResources() {
        presenter.detachView();
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void showImages(List<Image> images) {
        adapter = new PreviewPagerAdapter(getSupportFragmentManager(), images);
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Done only once; indexOf relies on Image equality to find the opened picture, and
        // ViewPager clamps a -1 from no match to the first page.
        if (initialPositionPending) {
            mViewPager.setCurrentItem(images.indexOf(image));
            initialPositionPending = false;
        }

        // 停在第一页时不会回调 onPageSelected，手动刷新标题
        if (mViewPager.getCurrentItem() == 0) {
            showPage(0);
        }
    }

    /**
     * Keeps the presenter's position and the title in step; the title uses position + 1, so index
     * 0 of 5 images shows as page 1 of 5.
     */
    private void showPage(int position) {
        presenter.setPosition(position);
        mTitleTv.setText(getString(R.string.page, position + 1, presenter.getImageCount()));
    }

    @OnClick(R.id.back_iv)
    void onBackClick() {
        finish();
    }

    @OnClick(R.id.delete_iv)
    void onDeleteClick() {
        presenter.deleteCurrent();
    }

    @OnClick(R.id.share_iv)
    void onShareClick() {
        // Shares the image at the presenter's stored position, which showPage keeps equal to the
        // page on screen.
        ShareActivityStarter.start(this, presenter.getCurrentImage().getPath());
    }

    /**
     * Called after a delete; the adapter answers POSITION_NONE so every page is rebuilt, and the
     * title is recomputed here because onPageSelected may not fire when the pager stays on the
     * same index.
     */
    @Override
    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
        mTitleTv.setText(getString(R.string.page, mViewPager.getCurrentItem() + 1, presenter.getImageCount()));
    }
}
