/*
 * Moves filePath into and out of FlashActivity under a single string key. getIntent and start put
 * it in the launch intent, save writes it to the saved-state bundle, and fill reads it back, with
 * saved state taking priority.
 */
package com.torbelor.psmaster.flash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class FlashActivityStarter {

    /**
     * Saved state wins over the intent; if neither has the key, filePath keeps its current value.
     */
    public static void fill(FlashActivity activity, Bundle savedInstanceState) {
        Intent intent = activity.getIntent();
        if (savedInstanceState != null && savedInstanceState.containsKey("com.torbelor.psmaster.flash.filePathStarterKey") ) {
            activity.filePath = savedInstanceState.getString("com.torbelor.psmaster.flash.filePathStarterKey");
        } else if(intent.hasExtra("com.torbelor.psmaster.flash.filePathStarterKey")) {
            activity.filePath = intent.getStringExtra("com.torbelor.psmaster.flash.filePathStarterKey");
        }
    }

    public static Intent getIntent(Context context, String filePath) {
        Intent intent = new Intent(context, FlashActivity.class);
        intent.putExtra("com.torbelor.psmaster.flash.filePathStarterKey", filePath);
        return intent;
    }

    public static void save(FlashActivity activity, Bundle savedInstanceState) {
        // A null path is stored too, and fill then restores null rather than the intent's value.
        savedInstanceState.putString("com.torbelor.psmaster.flash.filePathStarterKey", activity.filePath);
    }

    public static void start(Context context, String filePath) {
        context.startActivity(getIntent(context, filePath));
    }
}
