/*
 * Lets a container update a result page's keyword and reach its presenter.
 */
package com.torbelor.psmaster.doutu;

interface SearchResult {
    void setKeyword(String keyword);

    SearchPresenter getPresenter();
}
