/*
 * Used by getChatAd's onErrorReturn, so the stream ends with a value instead of an error.
 */
package com.torbelor.psmaster.ads;

import rx.functions.Func1;

class ChatAdManager$6 implements Func1<Throwable, ChatAd> {
    @Override
    public ChatAd call(Throwable throwable) {
        // 任何请求错误都不显示广告
        return new ChatAd("", false);
    }
}
