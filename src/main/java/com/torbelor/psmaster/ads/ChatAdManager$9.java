/*
 * Error handler shared by both click reports; it only logs the throwable's message.
 */
package com.torbelor.psmaster.ads;

import com.orhanobut.logger.Logger;

import rx.functions.Action1;

class ChatAdManager$9 implements Action1<Throwable> {
    @Override
    public void call(Throwable throwable) {
      Logger.t("聊几句推广").e(throwable.getMessage());
    }
}
