package com.torbelor.psmaster.doutu;

/**
 * MVP 中的 View，P 为对应的 Presenter 类型
 */
public interface IView<P> {
    void setPresenter(P presenter);
}
