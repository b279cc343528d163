package com.torbelor.psmaster.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

public class AppMarketUtils {
    public static void openMarket(Context context, String mk, String url, String needUpdate) {
        // The constant-first comparison is case-sensitive and treats a null needUpdate as not YES.
        if ("YES".equals(needUpdate)) {
            launchMarket(context, mk, url);
        } else {
            if (TextUtils.isEmpty(url)) {
                Toast.makeText(context, "暂无更新渠道",Toast.LENGTH_LONG).show();
            } else {
                Uri uri = Uri.parse(url);
                context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
        }
    }

    private static String getMarketPackage(Context context, String mk) {
        String packageName = "com.coolapk.market";

        // Switching on a String throws NullPointerException when mk is null, so callers must pass
        // a channel code.
        switch (mk) {
            // The mkqt code probes three installed stores in order and takes the first found; if
            // none is installed the name becomes empty and the method returns null.
            case "mkqt":
                if (isAppInstalled(context, "com.meizu.mstore")) {
                    packageName = "com.meizu.mstore";
                } else if (isAppInstalled(context, "com.lenovo.leos.appstore")) {
                    packageName = "com.lenovo.leos.appstore";
                } else if (isAppInstalled(context, "com.coolapk.market")) {
                    packageName = "com.coolapk.market";
                } else {
                    packageName = "";
                }

                break;
            case "mkuc":
                packageName = "com.wandoujia.phoenix2";
                break;
            case "mk360":
                packageName = "com.qihoo.appstore";
                break;
            case "mkoppo":
                packageName = "com.oppo.market";
                break;
            case "mkvivo":
                packageName = "com.bbk.appstore";
                break;
            case "mkxm":
                packageName = "com.xiaomi.market";
                break;
            case "mkbd":
                packageName = "com.baidu.appsearch";
                break;
            case "mkhw":
                packageName = "com.huawei.appmarket";
                break;
            case "mkyyb":
                packageName = "com.tencent.android.qqdownloader";
                break;
            // Unknown codes also end up empty, which makes launchMarket skip the store and use the
            // url fallback.
            default:
                packageName = "";
                break;
        }
        Log.e("asd", "getKeys: " + packageName);
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        return packageName;
    }

    /**
     * Opens this app's page in the market matching the channel, falling back to the given url.
     *
     * @param context Your app's {@link Context}
     * @param mk      The channel used to pick the market
     * @param url     Fallback url
     */
    private static void launchMarket(Context context, String mk, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The data uri names this app's own package, read back from the PackageManager.
        intent.setData(Uri.parse("market://details?id=" + getAppPackageName(context)));
        String marketPackage = getMarketPackage(context, mk);
        if (marketPackage != null) {
            // Pinning the package limits resolution to that one store, so the hasActivityFor check
            // below fails when the store is absent or cannot open market links.
            intent.setPackage(marketPackage);
            if (hasActivityFor(context, intent)) {
                context.startActivity(intent);
            } else {
                if (TextUtils.isEmpty(url)) {
                    Toast.makeText(context, "暂无更新渠道",Toast.LENGTH_LONG).show();
                } else {
                    Uri uri = Uri.parse(url);
                    context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
            }
        } else {
            if (TextUtils.isEmpty(url)) {
                Toast.makeText(context, "暂无更新渠道",Toast.LENGTH_LONG).show();
            } else {
                Uri uri = Uri.parse(url);
                context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
        }
    }

    private static boolean isAppInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // A NameNotFoundException from the lookup is the only signal for not installed.
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static String getAppPackageName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    @SuppressLint("WrongConstant")
    private static boolean hasActivityFor(Context context, Intent intent) {
        return context.getPackageManager().queryIntentActivities(intent, 1).size() > 0;
    }
}
