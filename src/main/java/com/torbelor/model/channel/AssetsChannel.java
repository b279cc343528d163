/*
 * Resolves the distribution channel name. It first reads a value cached in the "channel" shared
 * preferences, then falls back to the first line of the "channel" asset and caches it. When
 * neither source yields text, it returns "empty_channel".
 */
package com.torbelor.model.channel;

import android.app.Application;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

public class AssetsChannel implements IChannel {

    private final Application application;

    public AssetsChannel(Application application) {
        this.application = application;
    }

    @Override
    public String getChannelName() {

        // Mode 0 opens private preferences. An absent key yields "", which TextUtils.isEmpty
        // treats as unset, so the asset is consulted.
        String channel = application.getSharedPreferences("channel", 0).getString("channel", "");
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }

        InputStream channelIs = null;
        try {
            channelIs = application.getAssets().open("channel");
            Scanner in = new Scanner(channelIs);

            // Only the first line counts. An empty asset or a blank first line falls through to
            // the default and caches nothing, so the asset is read again on the next call.
            if (in.hasNextLine()) {
                channel = in.nextLine();

                if (!TextUtils.isEmpty(channel)) {
                    application.getSharedPreferences("channel", 0).edit().putString("channel", channel).apply();
                    return channel;
                }
            }
        } catch (IOException e) {
            // A missing or unreadable asset is only printed here, and the method then returns the
            // default name.
            e.printStackTrace();
        } finally {
            // The stream is closed whether or not a name was found, including after the early
            // return inside the try.
            if (channelIs != null) {
                try {
                    channelIs.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return "empty_channel";
    }
}
