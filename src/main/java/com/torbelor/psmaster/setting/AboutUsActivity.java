/*
 * Shows the about screen: a version label plus entries that open agreement and privacy pages.
 * preInit asks the application component, extended with an AboutUsModule, to fill appInfo.
 * onContentReady later reads appInfo to format the version label. All clicks arrive at onClick,
 * which dispatches on the view id.
 */
package com.torbelor.psmaster.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.torbelor.model.setting.AboutUsModule;
import com.torbelor.model.setting.AppInfo;
import com.torbelor.psmaster.BaseNoFragmentActivity;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.dagger.component.ComponentManager;

import javax.inject.Inject;

public class AboutUsActivity extends BaseNoFragmentActivity {

    @Inject
    AppInfo appInfo;
    @Bind(R.id.version) TextView versionView;

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.inflate(R.layout.activity_about_us, container, true);
    }

    @Override
    protected void preInit() {
        // appInfo stays null until this injection runs, and onContentReady dereferences it, so
        // this must happen before content is ready.
        ComponentManager.getInstance().getApplicationComponent()
                .plus(new AboutUsModule())
                .inject(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onContentReady() {
        super.onContentReady();
        // version_name is a format resource; the version name from appInfo fills its placeholder.
        versionView.setText(getString(R.string.version_name, appInfo.getVersionName()));
    }

    @Override
    protected void releaseResources() {

    }

    /**
     * agreement_btn and rl_yonghu both open YonghuxieyiActivity, while statement_btn opens
     * PrivacyActivity and rl_yinsi opens YinsizhengceActivity. The switch has no default, so an id
     * without a case does nothing.
     */
    @OnClick({R.id.btnBack, R.id.check_update_btn,R.id.agreement_btn,R.id.statement_btn,R.id.rl_yinsi,R.id.rl_yonghu})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.check_update_btn:
                showToast("检查更新");
                break;
            case R.id.btnBack:
                finish();
                break;
            case R.id.agreement_btn:
                startActivity(new Intent(AboutUsActivity.this,YonghuxieyiActivity.class));
                break;
            case R.id.statement_btn:
                startActivity(new Intent(AboutUsActivity.this,PrivacyActivity.class));
                break;
            case R.id.rl_yonghu:
                startActivity(new Intent(getApplicationContext(),YonghuxieyiActivity.class));
                break;
            case R.id.rl_yinsi:
                startActivity(new Intent(getApplicationContext(),YinsizhengceActivity.class));
                break;
        }
    }


}
