/*
 * Reads the app's version name from the package manager, either for the injected Application or
 * for any given Context.
 */
package com.torbelor.model.setting;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import javax.inject.Inject;

/**
 * 应用信息：版本号
 */
public class AppInfo {
    private final Application application;

    @Inject
    public AppInfo(Application application) {
        this.application = application;
    }

    public String getVersionName() {
        return getVersionName(application);
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package info gives an empty string instead of an exception.
            return "";
        }
    }
}
