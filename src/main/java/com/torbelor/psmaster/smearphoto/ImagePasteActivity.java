/*
 * Hosts the image paste screen. onCreate builds the paste board component on top of the smear
 * target component, then adds or reuses the ImagePasteFragment that injects itself from that
 * component. The activity also opens the text editor when a text paste item is clicked, and lets
 * the fragment's paste library take the back press.
 */
package com.torbelor.psmaster.smearphoto;

import android.content.Intent;
import android.os.Bundle;

import com.torbelor.model.ps.IPastePic;
import com.torbelor.model.ps.TextPastePic;
import com.torbelor.model.ps.imagepaste.ImagePasteDataSourceModule;
import com.torbelor.psmaster.BaseActivity;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.dagger.component.ComponentManager;
import com.torbelor.psmaster.dagger.component.ImagePastePicBoardComponent;
import com.torbelor.psmaster.dagger.module.ImagePastePicBoardPresenterModule;
import com.torbelor.psmaster.smearphoto.render.PastePicBaseRender;

public class ImagePasteActivity extends BaseActivity implements PastePicBaseRender.IItemClick {
    private ImagePasteContract.View pasteView;

    @Override
    public void onItemClick(IPastePic pastePic) {
        // Clicks on other IPastePic kinds do nothing here. For text, a text edit component is
        // built from the current paste board component before TextEditActivity starts.
        if (pastePic instanceof TextPastePic) {
            ImagePastePicBoardComponent component = ComponentManager
                    .getInstance().getImagePastePicBoardComponent();
            ComponentManager
                    .getInstance()
                    .obtainTextEditComponentFromImagePastePicBoard(component);

            startActivity(new Intent(this, TextEditActivity.class));
        }
    }

    @Override
    protected void releaseResources() {
        ComponentManager.getInstance().clearImagePastePicBoardComponent();
    }

    @Override
    public void onBackPressed() {
        // isPasteLibShown hides the library when it is visible and returns true, so a back press
        // while it is open only closes the library; otherwise the activity goes back as usual.
        if (!pasteView.isPasteLibShown()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDefaultContentView();

        ComponentManager manager = ComponentManager.getInstance();

        // Has to run before the fragment is created, because the fragment's inflateContentView
        // reads this component to inject itself.
        manager.obtainImagePastePicBoardComponent(
                manager.getSmearTargetComponent(),
                new ImagePastePicBoardPresenterModule(this),
                new ImagePasteDataSourceModule());

        // After recreation the fragment manager already holds the fragment, so it is reused rather
        // than a second one being added.
        ImagePasteFragment fragment = (ImagePasteFragment) getSupportFragmentManager().findFragmentById(R.id.root);

        if (fragment == null) {
            fragment = new ImagePasteFragment();
            addFragment(fragment, R.id.root);
        }

        pasteView = fragment;
    }
}
