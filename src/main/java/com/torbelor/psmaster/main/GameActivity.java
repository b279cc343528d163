package com.torbelor.psmaster.main;

import android.os.Bundle;

import com.torbelor.psmaster.BaseActivity;
import com.torbelor.psmaster.R;

public class GameActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_game);

        // A new GameFragment is added to R.id.fl only when no state is restored.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl,new GameFragment()).commit();
        }
    }

    @Override
    protected void releaseResources() {

    }
}
