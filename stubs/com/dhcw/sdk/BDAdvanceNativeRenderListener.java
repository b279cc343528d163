// Stand-in for the dhcw ad SDK (com.dhcw.sdk, not served): every ad request answers with no fill
// through the listener the caller registered; no ad is ever made.
package com.dhcw.sdk;

import android.view.View;

import java.util.List;

public interface BDAdvanceNativeRenderListener {
    void onLoadAd(List<BDAdvanceNativeRenderItem> list);

    void onAdFailed();

    interface AdInteractionListener {
        void onAdClicked(View view);

        void onAdShow();

        void onClick(int renderType, String desc);

        void onActivityClosed();
    }
}
