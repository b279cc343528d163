/*
 * Collects feedback text and a contact entry. Pressing the view bound to log_out_btn checks that
 * both are filled; if so, it shows a success toast and closes the screen. Nothing is injected or
 * loaded, so preInit, initData and releaseResources are left empty.
 */
package com.torbelor.psmaster.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.torbelor.psmaster.BaseNoFragmentActivity;
import com.torbelor.psmaster.R;

public class FankuiActivity extends BaseNoFragmentActivity {


    @Bind(R.id.back_btn)
    ImageView backBtn;
    @Bind(R.id.edt_fankui)
    EditText edtFankui;
    @Bind(R.id.edt_lianxi)
    EditText edtLianxi;
    @Bind(R.id.log_out_btn)
    TextView logOutBtn;

    @Override
    protected void preInit() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.inflate(R.layout.activity_fankui, container, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void releaseResources() {

    }

    @OnClick({R.id.back_btn, R.id.log_out_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.log_out_btn:
                // The checks run in order, feedback first and then contact, so only the first
                // missing field is reported. TextUtils.isEmpty treats "" as missing, but a field
                // holding only spaces passes.
                if (TextUtils.isEmpty(edtFankui.getText().toString())) {
                    Toast.makeText(this, "还未输入反馈内容", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(edtLianxi.getText().toString())) {
                    Toast.makeText(this, "还未输入联系方式", Toast.LENGTH_SHORT).show();
                } else {
                    // Reaching here requires both fields to be non-empty; the entered text is not
                    // read any further in this method.
                    showToast("反馈成功");
                    finish();
                }
                break;
        }
    }
}
