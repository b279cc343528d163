package com.torbelor.psmaster.doutu;

/**
 * 加载更多的View
 */
public interface ILoadMoreView<T> {
    //展示加载更多
    void showLoading();
    //展示加载失败
    void showError();
    //数据全部加载完
    void showEnd();
}
