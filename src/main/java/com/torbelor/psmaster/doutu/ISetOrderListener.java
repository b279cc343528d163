package com.torbelor.psmaster.doutu;

/**
 * 修改使用 view 的顺序
 */
public interface ISetOrderListener {
    /**
     * Receives the new order value whenever the order changes.
     */
    void onOrderChanged(int order);
}
