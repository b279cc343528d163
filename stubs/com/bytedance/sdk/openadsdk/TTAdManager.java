// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not served): every ad request
// answers with no fill through the listener the caller registered; no ad is ever made.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
