/*
 * The page name sent to analytics defaults to the concrete subclass's simple name, so each
 * subclass is reported as its own page.
 */
package com.torbelor.psmaster.doutu;

import com.umeng.analytics.MobclickAgent;

/**
 * Umeng Fragment级页面统计：在onResume和onPause中调用
 * {@link MobclickAgent#onPageStart(String)}和{@link MobclickAgent#onPageEnd(String)}
 */
abstract public class UmengBaseFragment extends BaseFragment {

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getDialogTag());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getDialogTag());
    }

    /**
     * Overriding this renames the page for both the start and end events, which keeps them paired.
     */
    protected String getDialogTag() {
        return getClass().getSimpleName();
    }
}
