/*
 * Support Fragment that reports page start and end to Umeng analytics on resume and pause under
 * getPageName, and binds ButterKnife-annotated views.
 */
package com.torbelor.psmaster.doutu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;

@Deprecated
public class UmengFragment extends Fragment {
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getPageName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getPageName());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding waits until onCreateView has returned the view, so injected fields are still
        // null inside a subclass's onCreateView.
        ButterKnife.bind(this, view);
    }

    protected String getPageName() {
        return getClass().getSimpleName();
    }
}
