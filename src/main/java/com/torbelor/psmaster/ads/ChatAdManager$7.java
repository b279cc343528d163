/*
 * Maps the ad response to a ChatAd for getChatAd.
 */
package com.torbelor.psmaster.ads;

import com.torbelor.model.ad.ChatAdResponse;

import rx.functions.Func1;

class ChatAdManager$7 implements Func1<ChatAdResponse, ChatAd> {
    @Override
    public ChatAd call(ChatAdResponse chatAdResponse) {
        // A failed response becomes an exception, which the onErrorReturn fallback turns into the
        // no-ad value.
        if (!chatAdResponse.isSuccess()) {
            throw new IllegalStateException(chatAdResponse.getMessage() + "");
        }

        String imageUri = chatAdResponse.getEmotion();
        // Match ignores case, so "ON" or "On" gives true. Any other value, including null, gives
        // false.
        boolean showAd = "on".equalsIgnoreCase(chatAdResponse.getSwitch());
        return new ChatAd(imageUri, showAd);
    }
}
