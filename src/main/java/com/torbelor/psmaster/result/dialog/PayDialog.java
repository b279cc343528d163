/*
 * Shows a payment chooser pinned to the bottom of the screen that offers two options and reports
 * the choice to a PayTypeInterfaces listener. onCreate sets the content, stretches the window,
 * then finds the views and wires their clicks. The row handlers only update payType and swap the
 * check images. The pay button hands the current payType to the listener and closes the dialog,
 * while the close icon dismisses without calling the listener.
 */
package com.torbelor.psmaster.result.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbelor.psmaster.R;

public class PayDialog extends Dialog {
    private RelativeLayout alipayLayout, wechatLayout;
    private ImageView closeView, alipayCheck, wechatCheck;
    /**
     * Holds "WECHAT_PAY" or "ALIPAY" and starts as "WECHAT_PAY", so pressing pay without touching
     * a row sends that value.
     */
    private String payType = "WECHAT_PAY";
    private TextView payView;
    private PayTypeInterfaces payTypeListener;

    public PayDialog(@NonNull Context context, PayTypeInterfaces payTypeListener) {
        super(context, R.style.CustomProgressDialog);
        this.payTypeListener = payTypeListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay);
        Window window = getWindow();
        // The window takes full width and content height, and the next line places it at the
        // bottom of the screen.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        // bindViews must run after setContentView and before bindListeners, because the listeners
        // dereference the fields it fills.
        bindViews();
        bindListeners();
    }

    private void bindViews() {
        alipayLayout = findViewById(R.id.rl_alipay);
        wechatLayout = findViewById(R.id.rl_wechat);
        closeView = findViewById(R.id.img_close);
        alipayCheck = findViewById(R.id.img_alipay);
        wechatCheck = findViewById(R.id.img_wechat);
        payView = findViewById(R.id.right_pay);
    }

    private void bindListeners() {
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        alipayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payType = "ALIPAY";
                // Each row handler marks its own image with select and the other with uncheck, so
                // after any tap one image is drawn as chosen. onCreate sets neither image, so
                // their first look comes from dialog_pay.
                alipayCheck.setBackgroundResource(R.drawable.select);
                wechatCheck.setBackgroundResource(R.drawable.uncheck);
            }
        });
        wechatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payType = "WECHAT_PAY";
                alipayCheck.setBackgroundResource(R.drawable.uncheck);
                wechatCheck.setBackgroundResource(R.drawable.select);
            }
        });

        payView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called before dismiss, so it receives the choice while the
                // dialog is still showing.
                payTypeListener.onPayTypeSelected(payType);
                dismiss();
            }
        });
    }

    public interface PayTypeInterfaces {
        void onPayTypeSelected(String payType);
    }
}
