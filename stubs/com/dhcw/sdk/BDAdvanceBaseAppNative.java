// Stand-in for the dhcw ad SDK (com.dhcw.sdk, not served): every ad request answers with no fill
// through the listener the caller registered; no ad is ever made.
package com.dhcw.sdk;

/** An ad that is told how the reward video it started went; with no ad shown these have nothing to do. */
public class BDAdvanceBaseAppNative {

    public void onADLoad() {
    }

    public void onADShow() {
    }

    public void onADClick() {
    }

    public void onADClose() {
    }

    public void onVideoComplete() {
    }

    public void onReward() {
    }

    public void onSkipped() {
    }

    public void onError(int code) {
    }
}
