// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not served): every ad request
// answers with no fill through the listener the caller registered; no ad is ever made.
package com.bytedance.sdk.openadsdk;

public class TTAdNative {
    /** Pangle's "no ad" error code. */
    public static final int NO_AD = 20001;

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        listener.onError(NO_AD, "no ad");
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }
}
