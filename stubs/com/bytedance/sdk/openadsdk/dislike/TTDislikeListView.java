// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not served): every ad request
// answers with no fill through the listener the caller registered; no ad is ever made.
package com.bytedance.sdk.openadsdk.dislike;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** The list of dislike reasons in a custom dislike dialog. */
public class TTDislikeListView extends ListView {

    public TTDislikeListView(Context context) {
        super(context);
    }

    public TTDislikeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
