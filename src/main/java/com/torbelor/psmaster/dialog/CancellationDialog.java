/*
 * Builds the dialog from dialog_cancellation in the CustomProgressDialog style and keeps the
 * listener given at construction; onCreate wires tv_confirm to dismiss and then call a(), and
 * wires tv_close to dismiss alone.
 */
package com.torbelor.psmaster.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.torbelor.psmaster.R;

/**
 * 注销账号确认弹窗：确认后通知调用方，取消只关闭弹窗
 */
public class CancellationDialog extends Dialog {
    /**
     * Must be non-null: it is first dereferenced when tv_confirm is tapped, so a null value fails
     * at that moment rather than here.
     */
    private final CancellationInterfaces cancellationInterfaces;

    public CancellationDialog(@NonNull Context context, CancellationInterfaces cancellationInterfaces) {
        super(context, R.style.CustomProgressDialog);
        this.cancellationInterfaces = cancellationInterfaces;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cancellation);
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means a() runs with this dialog already gone.
                dismiss();
                cancellationInterfaces.a();
            }
        });
        findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public interface CancellationInterfaces {
        /**
         * 确认注销
         */
        void a();
    }
}
