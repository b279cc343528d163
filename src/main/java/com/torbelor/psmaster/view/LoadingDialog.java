/*
 * Shows a LoadingView as the whole content of a dialog on a transparent window background, and a
 * touch outside the dialog does not dismiss it.
 */
package com.torbelor.psmaster.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.torbelor.buguabase.ui.LoadingView;

/**
 * 加载中的对话框，背景透明，中间转圈
 */
public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context);
        setContentView(new LoadingView(context));
        // getWindow() can return null, so the transparent background is set only when a window
        // exists.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCanceledOnTouchOutside(false);
    }
}
