/*
 * A padded frame that centers a wrap-sized ProgressBar.
 */
package com.torbelor.buguabase.ui;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 居中显示一个转圈的加载View
 */
public class LoadingView extends FrameLayout {
    public LoadingView(Context context) {
        super(context);
        // 24dp is converted to pixels and truncated by the cast; for example, density 2.75 gives
        // 66px on each side.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
