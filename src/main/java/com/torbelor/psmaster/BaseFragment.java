/*
 * Base fragment that builds a FrameLayout root, lets the subclass inflate into it, and binds
 * ButterKnife. onActivityCreated and setUserVisibleHint both call tryLoadData, which calls
 * shouldLoadData only when the view is ready and the page is visible. Once shouldLoadData returns
 * true it is not called again for that view, and onDestroyView resets the flags so a recreated
 * view loads again. The class also tracks Rx subscriptions to drop on destroy and offers a lazily
 * created loading dialog and toasts.
 */
package com.torbelor.psmaster;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.torbelor.psmaster.view.LoadingDialog;

import butterknife.ButterKnife;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Fragment的基类。
 * 子类在inflateContentView中把内容inflate到container里，之后自动绑定ButterKnife。
 * 在ViewPager中的页面可以延迟加载：View创建好且页面对用户可见时调用shouldLoadData，
 * 返回true表示已经加载，之后不再调用。
 */
public abstract class BaseFragment extends Fragment {
    /**
     * 页面是否对用户可见，由setUserVisibleHint设置
     */
    protected boolean userVisible = true;
    /**
     * Set in onActivityCreated and cleared in onDestroyView, so no load is attempted before views
     * are bound.
     */
    private boolean viewReady;
    /**
     * True once shouldLoadData has returned true for the current view.
     */
    private boolean dataLoaded;
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private LoadingDialog loadingDialog;

    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        // The root is created here so inflateContentView only adds children. onCreateView is
        // final, so binding cannot be skipped.
        FrameLayout root = new FrameLayout(getContext());
        inflateContentView(inflater, root, savedInstanceState);
        ButterKnife.bind(this, root);
        return root;
    }

    protected abstract void inflateContentView(LayoutInflater inflater, ViewGroup container,
                                               Bundle savedInstanceState);

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // If the page is already visible, as it is outside a ViewPager where userVisible stays
        // true, data loads here.
        viewReady = true;
        tryLoadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can arrive before the view exists; tryLoadData then does nothing until
        // onActivityCreated.
        userVisible = isVisibleToUser;
        tryLoadData();
    }

    private void tryLoadData() {
        if (viewReady && userVisible && !dataLoaded) {
            // A false result leaves dataLoaded false, so the next visibility change or view
            // creation tries again.
            dataLoaded = shouldLoadData();
        }
    }

    /**
     * 开始加载数据
     * @return 是否已经开始加载，返回false时下次可见再调用
     */
    protected boolean shouldLoadData() {
        return false;
    }

    @Override
    public void onDestroyView() {
        viewReady = false;
        // Reset so that a view created again, e.g. after a ViewPager drops and restores the page,
        // loads its data into the new views.
        dataLoaded = false;
        hideLoading();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // clear unsubscribes every tracked subscription and empties the composite.
        subscriptions.clear();
        super.onDestroy();
    }

    protected void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    public void showLoading(boolean cancelable) {
        // The dialog is built once and reused; later calls only update cancelable and show it if
        // it is hidden.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.setCancelable(cancelable);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showToast(String text) {
        // getContext returns null once the fragment is detached, e.g. when a request finishes
        // after the user leaves the page, so the toast is skipped.
        if (getContext() != null) {
            Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
        }
    }

    public void showError(Throwable throwable) {
        // Falls back to toString, which includes the exception class, when there is no message.
        showToast(throwable.getMessage() == null ? throwable.toString() : throwable.getMessage());
    }
}
