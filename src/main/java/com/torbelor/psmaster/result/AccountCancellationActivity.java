/*
 * Shows a confirmation screen for an account cancellation request. Once content is ready, it fills
 * two labels: the request time stored in SPUtils under "ZHUXIAO_TIME", and the account phone
 * number from LoginSp. The back icon only closes the screen, while the close button also sets the
 * "IS_ZHUXIAO" flag to false before finishing.
 */
package com.torbelor.psmaster.result;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbelor.psmaster.BaseNoFragmentActivity;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.sp.LoginSp;
import com.torbelor.psmaster.util.SPUtils;

public class AccountCancellationActivity extends BaseNoFragmentActivity {
    /**
     * Both labels are assigned in onContentReady, so they stay null until that callback has run.
     */
    TextView tvUser;
    TextView tvTime;

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.inflate(R.layout.activity_account_cancellation, container, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData(Bundle bundle) {

    }

    @Override
    protected void releaseResources() {

    }

    @Override
    protected void preInit() {

    }

    @Override
    public void onContentReady() {
        super.onContentReady();
        tvUser = (TextView) findViewById(R.id.tv_user);
        tvTime = (TextView) findViewById(R.id.tv_time);
        String zhuxiaoTime = SPUtils.getInstance(this).getString("ZHUXIAO_TIME");
        tvTime.setText("注销申请时间："+zhuxiaoTime);
       String mobile = new LoginSp(this).getMobile();
        tvUser.setText("注销账号："+mobile);

        findViewById(R.id.img_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this button writes the flag; leaving through the back icon keeps its stored
                // value.
                SPUtils.getInstance(AccountCancellationActivity.this).put("IS_ZHUXIAO", false);
                finish();
            }
        });
    }
}
