/*
 * Counts template-screen ad showings in the private preferences file TemplateScreenAd, under the
 * key times, which defaults to 0.
 */
package com.torbelor.psmaster.ads;

import android.content.Context;
import android.content.SharedPreferences;

public class TemplateScreenAdManager {
    private final Context context;

    public TemplateScreenAdManager(Context context) {
        this.context = context;
    }

    public void incrementShowTimes() {
        SharedPreferences preferences = context.getSharedPreferences("TemplateScreenAd",
                Context.MODE_PRIVATE);
        int times = preferences.getInt("times", 0);
        // apply() updates the in-memory preferences at once and writes to disk asynchronously, so
        // a read right after this one sees the new count.
        preferences.edit()
                .putInt("times", times + 1)
                .apply();
    }

    public boolean hasShownAd() {
        SharedPreferences preferences = context.getSharedPreferences("TemplateScreenAd",
                Context.MODE_PRIVATE);
        int times = preferences.getInt("times", 0);
        // 始终返回false，每次都不进行广告
        return false;
    }
}
