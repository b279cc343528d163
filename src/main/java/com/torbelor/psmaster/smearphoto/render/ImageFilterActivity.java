/*
 * Screen that shows ImageFilterFragment in its root container. When the base activity releases
 * components, it clears the image-filter picture-board component held by ComponentManager.
 */
package com.torbelor.psmaster.smearphoto.render;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.torbelor.psmaster.BaseActivity;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.dagger.component.ComponentManager;
import com.torbelor.psmaster.smearphoto.ImageFilterFragment;

public class ImageFilterActivity extends BaseActivity {
    @Override
    protected void releaseComponent() {
        ComponentManager.getInstance().clearImageFilterPicBoardComponent();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setDefaultContentView();

        // After recreation the fragment manager restores the earlier fragment, so a new one is
        // added only when none is found; this keeps two copies from stacking in the root.
        ImageFilterFragment fragment = (ImageFilterFragment) getSupportFragmentManager().findFragmentById(R.id.root);
        if (fragment == null) {
            fragment = new ImageFilterFragment();
            addFragment(fragment, R.id.root);
        }
    }
}
