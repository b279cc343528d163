/*
 * Base activity for pages without fragments. onCreate fills the starter arguments and lets the
 * subclass inflate its layout into the content frame. It then binds views and calls preInit,
 * initData and onContentReady in that order. The class also provides a lazily created loading
 * dialog, toasts and error display. It dismisses the dialog on destroy before releaseResources
 * runs.
 */
package com.torbelor.psmaster;

import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import com.torbelor.psmaster.view.LoadingDialog;

import activitystarter.ActivityStarter;
import butterknife.ButterKnife;

/**
 * 不放Fragment的Activity的基类。
 * onCreate的顺序：读取参数 → createContentView → 绑定View → preInit（注入）→ initData → onContentReady
 */
public abstract class BaseNoFragmentActivity extends AppCompatActivity {
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // @Arg参数和View都在preInit之前准备好，preInit中可能要用到
        ActivityStarter.fill(this, savedInstanceState);
        // The subclass inflates into android.R.id.content itself instead of calling
        // setContentView, so binding is done explicitly on the next line.
        createContentView(getLayoutInflater(), (ViewGroup) findViewById(android.R.id.content),
                savedInstanceState);
        // Binding needs the inflated views, so it must follow createContentView and come before
        // any hook that uses bound fields.
        ButterKnife.bind(this);
        preInit();
        initData(savedInstanceState);
        onContentReady();
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog from outliving its activity window.
        hideLoading();
        releaseResources();
        super.onDestroy();
    }

    /**
     * 注入依赖等准备工作
     */
    protected void preInit() {
    }

    /**
     * 把内容inflate到parent中
     */
    protected abstract void createContentView(LayoutInflater inflater, ViewGroup parent,
                                              Bundle savedInstanceState);

    protected void initData(Bundle savedInstanceState) {
    }

    /**
     * View已经绑定，可以使用了
     */
    protected void onContentReady() {
    }

    protected void releaseResources() {
    }

    public void showLoading(boolean cancelable) {
        if (loadingDialog == null) {
            // The dialog is built once with this activity as its context and reused on later
            // calls.
            loadingDialog = new LoadingDialog(this);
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
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void showMessage(@StringRes int resId) {
        showToast(getString(resId));
    }

    public void showError(Throwable throwable) {
        // Falls back to toString when the throwable has no message.
        showToast(throwable.getMessage() == null ? throwable.toString() : throwable.getMessage());
    }
}
