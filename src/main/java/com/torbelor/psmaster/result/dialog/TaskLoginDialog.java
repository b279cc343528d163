/*
 * Shows a dialog with a price and two actions. The tv_login view opens LoginActivity and closes
 * the dialog, and the img_cha view only closes it.
 */
package com.torbelor.psmaster.result.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.torbelor.psmaster.R;
import com.torbelor.psmaster.personal.LoginActivity;

public class TaskLoginDialog extends Dialog {
    private TextView priceView;
    private String price;

    public TaskLoginDialog(@NonNull Context context, String price) {
        super(context, R.style.CustomProgressDialog);
        this.price = price;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_task_login);
        priceView = findViewById(R.id.tv_price);
        // Concatenating with "" turns the price into display text, so a null price shows as
        // "null".
        priceView.setText(price + "");
        findViewById(R.id.tv_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Intent names LoginActivity directly and carries no extras, so the price is
                // not passed on to the login screen.
                getContext().startActivity(new Intent(getContext(), LoginActivity.class));
                dismiss();
            }
        });
        findViewById(R.id.img_cha).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
