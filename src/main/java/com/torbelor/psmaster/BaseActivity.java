/*
 * Base activity whose onCreate runs overridable hooks in a fixed order: injectDependencies,
 * onSetupExtra, initViews, then initData. onDestroy releases subscriptions, resources and the
 * component, then calls super. Both setContentView overloads bind ButterKnife right after the
 * content is set, so bound views are ready once a subclass has called either one.
 */
package com.torbelor.psmaster;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

/**
 * 需要添加Fragment的Activity的基类。
 * 子类在onCreate中设置内容，setContentView之后自动绑定ButterKnife；
 * 只放一个Fragment的页面用setDefaultContentView，Fragment加到R.id.root中。
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes before the view and data hooks so that they can use injected fields.
        injectDependencies();
        onSetupExtra();
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        releaseSubscriptions();
        releaseResources();
        releaseComponent();
        super.onDestroy();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding must follow super.setContentView because ButterKnife can only find views that
        // already exist.
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        ButterKnife.bind(this);
    }

    /**
     * 内容只有一个id为R.id.root的FrameLayout，用来放Fragment
     */
    protected void setDefaultContentView() {
        FrameLayout root = new FrameLayout(this);
        // The id lets addFragment target this container as R.id.root.
        root.setId(R.id.root);
        setContentView(root);
    }

    protected void addFragment(Fragment fragment, int containerViewId) {
        // The fragment is added without a back stack entry, and commit attaches it on a later pass
        // rather than immediately.
        getSupportFragmentManager().beginTransaction()
                .add(containerViewId, fragment)
                .commit();
    }

    protected void setStatusBarColor(int color) {
        // Window.setStatusBarColor exists only from API 21, so older versions keep the theme's
        // color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(color);
        }
    }

    /**
     * 窗口获得焦点时由子类调用，此时View已完成布局
     */
    protected void onWindowFocusGained() {
    }

    protected void injectDependencies() {
    }

    protected void onSetupExtra() {
    }

    /**
     * 相机可用时的回调，拍照页面覆盖
     */
    protected void onCameraReady() {
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    protected void releaseSubscriptions() {
    }

    protected void releaseResources() {
    }

    /**
     * 释放ComponentManager中为这个页面创建的Component
     */
    protected void releaseComponent() {
    }
}
