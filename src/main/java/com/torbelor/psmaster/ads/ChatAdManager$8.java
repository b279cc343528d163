/*
 * Success handler for reportClick. reportClick fills the three fields before subscribing, and they
 * are used only to name in the log what was reported.
 */
package com.torbelor.psmaster.ads;

import com.orhanobut.logger.Logger;
import com.torbelor.model.network.BuguaResponse;

import rx.functions.Action1;

class ChatAdManager$8 implements Action1<BuguaResponse> {
    String deviceId;
    String emotion;
    ChatAdManager.ChatAdType location;

    @Override
    public void call(BuguaResponse buguaResponse) {
      if (buguaResponse.isSuccess()) {
        Logger.t("聊几句推广").d("汇报推广点击成功，deviceId = " + deviceId + ", emotion = " + emotion + ", location = " + location);
      } else {
        Logger.t("聊几句推广").e(buguaResponse.getMessage());
      }
    }
}
