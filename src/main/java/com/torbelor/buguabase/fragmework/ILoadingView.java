package com.torbelor.buguabase.fragmework;

/**
 * 可以显示加载中状态的View
 */
public interface ILoadingView {
    /**
     * @param cancelable 用户能否取消加载框
     */
    void showLoading(boolean cancelable);

    void hideLoading();
}
