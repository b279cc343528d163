/*
 * Tells whether the device has a connected network by asking ConnectivityManager for the active
 * network.
 */
package com.draralio.sdk.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class FSDevice {

    public static class Network {
        /**
         * True when there is a connected network.
         */
        public static boolean isAvailable(Context context) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A missing service and no active network both lead to false.
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            return info != null && info.isConnected();
        }
    }
}
