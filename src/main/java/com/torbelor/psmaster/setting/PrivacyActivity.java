/*
 * Displays the activity_privacy layout with no injected or loaded data. Its only behaviour is
 * closing on the back button. The switch in onClick covers the single id the binder wires.
 */
package com.torbelor.psmaster.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.torbelor.psmaster.BaseNoFragmentActivity;
import com.torbelor.psmaster.R;

public class PrivacyActivity extends BaseNoFragmentActivity {


    @Override
    protected void preInit() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.inflate(R.layout.activity_privacy, container, true);
    }

    @Override
    protected void releaseResources() {

    }

    @OnClick({R.id.back_btn})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.back_btn:
                finish();
                break;
        }
    }
}
