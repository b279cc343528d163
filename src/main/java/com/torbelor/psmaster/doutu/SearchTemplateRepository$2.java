/*
 * Returns a search-classify response as is when it reports success; otherwise it throws
 * IllegalStateException with its message, which ends any Rx chain mapped through it in an error.
 */
package com.torbelor.psmaster.doutu;

import rx.functions.Func1;

class SearchTemplateRepository$2 implements Func1<SearchClassifyRjo, SearchClassifyRjo> {
  @Override
  public SearchClassifyRjo call(SearchClassifyRjo searchClassifyRjo) {
    if (!searchClassifyRjo.isSuccess()) {
      throw new IllegalStateException(searchClassifyRjo.getMessage());
    }

    return searchClassifyRjo;
  }
}
