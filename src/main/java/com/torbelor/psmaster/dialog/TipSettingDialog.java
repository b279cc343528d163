/*
 * Shows a two-button tip dialog: cancel just dismisses it, while upgrade reports to the
 * TipSettingInterfaces listener and then dismisses.
 */
package com.torbelor.psmaster.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.torbelor.psmaster.R;

public class TipSettingDialog extends Dialog {

    /**
     * Package-private and assigned from outside; it must be non-null before the upgrade button is
     * tapped, since onUpgrade is called directly on it.
     */
    TipSettingInterfaces listener;

    protected TipSettingDialog(Context context) {
        super(context);
    }

    public interface TipSettingInterfaces {
        void onUpgrade();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tip_setting);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_upgrade).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, while the dialog is still showing.
                listener.onUpgrade();
                dismiss();
            }
        });
    }
}
