/*
 * Hosts a SearchFragment in the root container and manages the search template component's
 * lifetime through ComponentManager. The component is obtained before the activity is created and
 * cleared in releaseComponent.
 */
package com.torbelor.psmaster.search;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.torbelor.psmaster.BaseActivity;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.dagger.component.ComponentManager;

public class SearchActivity extends BaseActivity {
    @Override
    protected void releaseComponent() {
        // Clears the component obtained in onCreate, and BaseActivity decides when this runs.
        ComponentManager.getInstance().clearSearchTemplateComponent();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // 先初始化 Component
        ComponentManager.getInstance().getSearchTemplateComponent();
        super.onCreate(savedInstanceState);
        setDefaultContentView();
        SearchFragment searchFragment =
                (SearchFragment) getSupportFragmentManager().findFragmentById(R.id.root);
        // After recreation the fragment manager restores the fragment into R.id.root, so a new one
        // is added only on first creation. Adding it again would stack a second copy.
        if (searchFragment == null) {
            searchFragment = new SearchFragment();
            addFragment(searchFragment, R.id.root);
        }

    }
}
