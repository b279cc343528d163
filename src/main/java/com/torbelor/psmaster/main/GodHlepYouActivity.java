package com.torbelor.psmaster.main;

import android.os.Bundle;

import com.torbelor.psmaster.BaseActivity;
import com.torbelor.psmaster.R;

public class GodHlepYouActivity extends BaseActivity {
    @Override
    protected void releaseResources() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_god_hlep_you);

        // Hosts PBbsFragment in R.id.fl. A fresh instance is added only on first creation.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().add(R.id.fl,new PBbsFragment()).commit();

    }
}
