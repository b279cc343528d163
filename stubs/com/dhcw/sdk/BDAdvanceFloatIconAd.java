// Stand-in for the dhcw ad SDK (com.dhcw.sdk, not served): every ad request answers with no fill
// through the listener the caller registered; no ad is ever made.
package com.dhcw.sdk;

import android.app.Activity;
import android.view.ViewGroup;

public class BDAdvanceFloatIconAd extends BDAdvanceBaseAppNative {
    private BDAdvanceFloatIconListener listener;

    public BDAdvanceFloatIconAd(Activity activity, ViewGroup container, String adId) {
    }

    public void setBdAdvanceFloatIconListener(BDAdvanceFloatIconListener listener) {
        this.listener = listener;
    }

    public void setBdAppNativeOnClickListener(BDAppNativeOnClickListener listener) {
    }

    public void loadAd() {
        if (listener != null) {
            listener.onAdFailed();
        }
    }
}
