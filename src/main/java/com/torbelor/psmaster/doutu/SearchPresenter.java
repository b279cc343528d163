/*
 * Extends IPresenter with search, which SearchEmotionPackContract's presenter builds on.
 */
package com.torbelor.psmaster.doutu;

/**
 * 搜索结果页的 Presenter：用新的关键词重新搜索
 */
interface SearchPresenter extends IPresenter {
    void search(String keyword);
}
