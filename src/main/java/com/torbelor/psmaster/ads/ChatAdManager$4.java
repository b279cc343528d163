/*
 * Success handler for reportPsClick. It logs a debug line when the server reports success, and
 * otherwise logs the server's message as an error.
 */
package com.torbelor.psmaster.ads;

import com.orhanobut.logger.Logger;
import com.torbelor.model.network.BuguaResponse;

import rx.functions.Action1;

class ChatAdManager$4 implements Action1<BuguaResponse> {
    @Override
    public void call(BuguaResponse buguaResponse) {
      if (buguaResponse.isSuccess()) {
        Logger.t("聊几句推广").d("汇报推广点击P图按钮成功");
      } else {
        Logger.t("聊几句推广").e(buguaResponse.getMessage());
      }
    }
}
