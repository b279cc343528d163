/*
 * Moves filePath into and out of FaceMorphActivity under a single string key. getIntent, start and
 * startWithFlags put it in the launch intent, save writes it to the saved-state bundle, and fill
 * reads it back, with saved state taking priority.
 */
package com.torbelor.psmaster.facemorph;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class FaceMorphActivityStarter {

    /**
     * A saved bundle wins over the intent, so a recreated activity gets the value from save; if
     * neither has the key, the field is left as it was.
     */
    public static void fill(FaceMorphActivity activity, Bundle savedInstanceState) {
        Intent intent = activity.getIntent();
        if (savedInstanceState != null && savedInstanceState.containsKey("com.torbelor.psmaster.facemorph.filePathStarterKey") ) {
            activity.filePath = savedInstanceState.getString("com.torbelor.psmaster.facemorph.filePathStarterKey");
        } else if(intent.hasExtra("com.torbelor.psmaster.facemorph.filePathStarterKey")) {
            activity.filePath = intent.getStringExtra("com.torbelor.psmaster.facemorph.filePathStarterKey");
        }
    }

    public static Intent getIntent(Context context, String filePath) {
        Intent intent = new Intent(context, FaceMorphActivity.class);
        intent.putExtra("com.torbelor.psmaster.facemorph.filePathStarterKey", filePath);
        return intent;
    }

    public static void save(FaceMorphActivity activity, Bundle savedInstanceState) {
        // A null path is stored too; containsKey is then true, so fill restores null instead of
        // reading the intent.
        savedInstanceState.putString("com.torbelor.psmaster.facemorph.filePathStarterKey", activity.filePath);
    }

    public static void start(Context context, String filePath) {
        context.startActivity(getIntent(context, filePath));
    }

    public static void startWithFlags(Context context, String filePath, int flags) {
        Intent intent = getIntent(context, filePath);
        // addFlags ORs the given flags into the intent's existing flags.
        intent.addFlags(flags);
        context.startActivity(intent);
    }
}
