/*
 * Shows a dialog in the CustomProgressDialog style with a price passed in at construction. Its one
 * button only closes the dialog, and nothing is reported back to the caller.
 */
package com.torbelor.psmaster.result.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.torbelor.psmaster.R;

public class FinishTaskDialog extends Dialog {
    private TextView priceView, confirmView;
    private String price;

    public FinishTaskDialog(@NonNull Context context, String price) {
        super(context, R.style.CustomProgressDialog);
        this.price = price;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_finish_task);
        priceView = findViewById(R.id.tv_price);
        confirmView = findViewById(R.id.tv_right);
        // Concatenating with "" turns the stored String into display text, so a null price appears
        // as "null".
        priceView.setText(price + "");
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
