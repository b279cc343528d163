/*
 * Shows a VIP offer with two purchase views and a close icon. Each purchase view reports a boolean
 * to the PayInterface listener and then dismisses, while the close icon dismisses without a
 * callback.
 */
package com.torbelor.psmaster.result.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.torbelor.psmaster.R;

public class VipDialog extends Dialog {
    private PayInterface payListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vip);
        findViewById(R.id.tv_open_vip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener gets true for tv_open_vip and false for tv_open_vip_one, and it
                // runs before dismiss.
                payListener.onPaySelected(true);
                dismiss();
            }
        });
        findViewById(R.id.tv_open_vip_one).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payListener.onPaySelected(false);
                dismiss();
            }
        });
        findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    protected VipDialog() {
        super(null);
    }

    /**
     * The purchase clicks call the listener given here, so it must be non-null for those clicks to
     * be handled.
     */
    public VipDialog(Context context, PayInterface payListener) {
        super(context, R.style.CustomProgressDialog);
        this.payListener = payListener;
    }

    public interface PayInterface {
        void onPaySelected(boolean vip);
    }
}
