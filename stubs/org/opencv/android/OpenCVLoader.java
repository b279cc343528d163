// Stand-in for OpenCV Android's OpenCVLoader (the org.opencv:opencv AAR's natives don't load on a
// desktop JVM): loads the natives of the served org.openpnp:opencv jar instead.
package org.opencv.android;

import nu.pattern.OpenCV;

public class OpenCVLoader {
    private static boolean loaded;

    /** Loads the OpenCV natives once; true when they are usable. */
    public static synchronized boolean initDebug() {
        if (!loaded) {
            try {
                OpenCV.loadLocally();
                loaded = true;
            } catch (Throwable t) {
                loaded = false;
            }
        }
        return loaded;
    }
}
