/*
 * Declares a single callback, loadMore, with no arguments or result.
 */
package com.torbelor.psmaster.doutu;

public interface ILoadMore {
    void loadMore();
}
