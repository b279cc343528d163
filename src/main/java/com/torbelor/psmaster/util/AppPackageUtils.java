/*
 * Starts another app or copies text. openApp prefers viewing the given uri when canResolveUri
 * finds an activity for it, and otherwise falls back to the package's launch intent.
 * copyToClipboard sets a plain-text clip.
 */
package com.torbelor.psmaster.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import java.util.List;

public class AppPackageUtils {
    public static void openApp(Context context, String pageName, String uri){
        // With no uri the package's launch intent is used directly; a package with no launch
        // intent, such as one not installed, makes the call do nothing.
        if (TextUtils.isEmpty(uri) ) {
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(pageName);
            if (launchIntent != null) {
                // The new-task flag allows the launch from a non-Activity context.
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launchIntent);
            }
        } else {
            if(canResolveUri(context, uri)) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(uri));
                context.startActivity(intent);
            }else{
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(pageName);
                if (launchIntent != null) {
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(launchIntent);
                }
            }
        }
    }

    public static void copyToClipboard(Context context, String code) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", code);
        // This replaces whatever primary clip was there before.
        clipboardManager.setPrimaryClip(clip);
    }

    public static boolean canResolveUri(Context context, String uri) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(uri));
        List<ResolveInfo> listAppcations = packageManager.queryIntentActivities(intent,
                64);
        // True when at least one activity answers an ACTION_VIEW for the parsed uri.
        return null != listAppcations && listAppcations.size() > 0;
    }
}
