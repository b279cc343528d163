// Stand-in for the dhcw ad SDK (com.dhcw.sdk, not served): every ad request answers with no fill
// through the listener the caller registered; no ad is ever made.
package com.dhcw.sdk;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/** One loaded native ad; the stand-in never loads one. */
public class BDAdvanceNativeRenderItem extends BDAdvanceBaseAppNative {

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews,
            BDAdvanceNativeRenderListener.AdInteractionListener listener) {
    }
}
