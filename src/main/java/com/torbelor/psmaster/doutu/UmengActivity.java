/*
 * Subclasses get analytics and view binding through these overrides. The setContentView overload
 * that takes LayoutParams is not overridden, so it does not bind ButterKnife.
 */
package com.torbelor.psmaster.doutu;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;

/**
 * Umeng Activity级页面统计：在onResume和onPause中调用
 * {@link MobclickAgent#onResume}和{@link MobclickAgent#onPause}。
 * setContentView之后自动绑定ButterKnife。
 */
public class UmengActivity extends AppCompatActivity {
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding has to follow super.setContentView, because the views only exist once the
        // content has been set.
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        ButterKnife.bind(this);
    }
}
