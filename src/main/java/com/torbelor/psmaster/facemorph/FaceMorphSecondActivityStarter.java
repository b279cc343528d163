/*
 * Carries the photo path into FaceMorphSecondActivity under one extra key, which is used both for
 * the launch intent and for saved instance state. getIntent, start and startWithFlags put the path
 * under that key. fill reads it back and prefers saved state over the intent, and save stores it
 * so it survives recreation.
 */
package com.torbelor.psmaster.facemorph;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class FaceMorphSecondActivityStarter {

    public static void fill(FaceMorphSecondActivity activity, Bundle savedInstanceState) {
        Intent intent = activity.getIntent();
        // If neither bundle holds the key, filePath keeps its current value.
        if (savedInstanceState != null && savedInstanceState.containsKey("com.torbelor.psmaster.facemorph.mCropImageFilePathStarterKey") ) {
            activity.filePath = savedInstanceState.getString("com.torbelor.psmaster.facemorph.mCropImageFilePathStarterKey");
        } else if(intent.hasExtra("com.torbelor.psmaster.facemorph.mCropImageFilePathStarterKey")) {
            activity.filePath = intent.getStringExtra("com.torbelor.psmaster.facemorph.mCropImageFilePathStarterKey");
        }
    }

    /**
     * The second argument is the file path value that gets stored under the fixed key.
     */
    public static Intent getIntent(Context context, String cropImageFilePathStarterKey) {
        Intent intent = new Intent(context, FaceMorphSecondActivity.class);
        intent.putExtra("com.torbelor.psmaster.facemorph.mCropImageFilePathStarterKey", cropImageFilePathStarterKey);
        return intent;
    }

    public static void save(FaceMorphSecondActivity activity, Bundle savedInstanceState) {
        savedInstanceState.putString("com.torbelor.psmaster.facemorph.mCropImageFilePathStarterKey", activity.filePath);
    }

    public static void start(Context context, String cropImageFilePathStarterKey) {
        context.startActivity(getIntent(context, cropImageFilePathStarterKey));
    }

    public static void startWithFlags(Context context, String cropImageFilePathStarterKey, int flags) {
        Intent intent = getIntent(context, cropImageFilePathStarterKey);
        intent.addFlags(flags);
        context.startActivity(intent);
    }
}
