/*
 * Shows the face editor for an image file from the intent extra. Without one, it opens the picture
 * picker, takes the first picked path, and onStart builds the fragment once a file is set.
 */
package com.torbelor.psmaster.doutu;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.torbelor.psmaster.R;

import java.io.File;
import java.util.List;

import se.emilsjolander.intentbuilder.Extra;
import se.emilsjolander.intentbuilder.IntentBuilder;

@IntentBuilder
public class EditFaceActivity extends UmengActivity {
    @Nullable
    @Extra
    File imageFile;

    /**
     * Stops onStart from setting up the fragment and presenter again on every later start.
     */
    boolean fragmentInitialized = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditFaceActivityIntentBuilder.inject(getIntent(), this);

        setContentView(R.layout.activity_edit_face);
        if (imageFile == null) {
            startActivityForResult(SelectMorePicActivity.newIntent(this, true), 0);
        } else {
            initFragment();
        }
    }

    private void initFragment() {
        fragmentInitialized = true;
        // Reuses the fragment the manager already holds, for example after recreation, and adds a
        // new one only when none is there.
        EditFaceFragment faceFragment = (EditFaceFragment) getSupportFragmentManager()
                .findFragmentById(R.id.content_frame);
        if (null == faceFragment) {
            faceFragment = new EditFaceFragmentBuilder(imageFile).build();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), faceFragment,
                    R.id.content_frame);
        }

        new EditFacePresenter(faceFragment);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Request code 0 is the picker launched in onCreate; a result other than OK, or an empty
        // or missing list, closes the activity.
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                List<String> imageUrls = data.getStringArrayListExtra("img_list");
                if (null == imageUrls || imageUrls.size() == 0) {
                    finish();
                } else {
                    imageFile = new File(imageUrls.get(0));
                }
            } else {
                finish();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (imageFile != null && !fragmentInitialized) {
            initFragment();
        }
    }
}
