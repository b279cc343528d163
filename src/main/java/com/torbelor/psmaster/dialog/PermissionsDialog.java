/*
 * Shows dialog_permissions in the CustomProgressDialog style and reports the user's choice:
 * tv_confirm dismisses and then calls confirm(), and tv_close dismisses and then calls close().
 */
package com.torbelor.psmaster.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.torbelor.psmaster.R;

/**
 * 存储权限说明弹窗：去授权或暂不授权，两种选择都会关闭弹窗
 */
public class PermissionsDialog extends Dialog {
    /**
     * Not null-checked; it is first used on a tap, so a null listener fails only then.
     */
    private final PermissionsInterfaces permissionsInterfaces;

    public PermissionsDialog(@NonNull Context context, PermissionsInterfaces permissionsInterfaces) {
        super(context, R.style.CustomProgressDialog);
        this.permissionsInterfaces = permissionsInterfaces;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permissions);
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both callbacks run with the dialog already dismissed.
                dismiss();
                permissionsInterfaces.confirm();
            }
        });
        findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                permissionsInterfaces.close();
            }
        });
    }

    /**
     * The code sets no cancel or dismiss listener, so closing the dialog any other way calls
     * neither method.
     */
    public interface PermissionsInterfaces {
        void confirm();

        void close();
    }
}
