// Stand-in for the dhcw ad SDK (com.dhcw.sdk, not served): every ad request answers with no fill
// through the listener the caller registered; no ad is ever made.
package com.dhcw.sdk;

public interface BDAppNativeOnClickListener {
    void onClick(int renderType, String desc);

    void onActivityClosed();
}
