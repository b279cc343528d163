package com.torbelor.psmaster.doutu;

/**
 * 搜索的状态，结果出来时也通过 EventBus 发出
 */
public enum SearchState {
    INIT,
    LOADING,
    RESULT,
    NO_RESULT,
    ERROR
}
