/*
 * Passes a hot-list response through unchanged when it reports success; otherwise it throws
 * IllegalStateException carrying the response's message.
 */
package com.torbelor.psmaster.doutu;

import rx.functions.Func1;

class SearchTemplateRepository$1 implements Func1<HotRjo, HotRjo> {
  @Override
  public HotRjo call(HotRjo hotRjo) {
    if (!hotRjo.isSuccess()) {
      throw new IllegalStateException(hotRjo.getMessage());
    }

    return hotRjo;
  }
}
