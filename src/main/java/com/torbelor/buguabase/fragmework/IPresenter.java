package com.torbelor.buguabase.fragmework;

/**
 * MVP中的Presenter，V为对应的View类型。
 * 各个方法都有空的默认实现，Presenter只实现自己用到的。
 */
public interface IPresenter<V> {
    /**
     * 绑定View，在start之前调用
     */
    default void attachView(V view) {
    }

    /**
     * 解除View，之后不再回调View
     */
    default void detachView() {
    }

    /**
     * 开始加载数据
     */
    default void start() {
    }

    /**
     * 释放资源，取消所有订阅
     */
    default void destroy() {
    }
}
