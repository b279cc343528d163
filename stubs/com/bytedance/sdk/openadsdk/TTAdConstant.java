// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not served): every ad request
// answers with no fill through the listener the caller registered; no ad is ever made.
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public static final int VERTICAL = 1;
    public static final int TITLE_BAR_THEME_DARK = 1;
    public static final int NETWORK_STATE_3G = 3;
    public static final int NETWORK_STATE_WIFI = 4;
}
