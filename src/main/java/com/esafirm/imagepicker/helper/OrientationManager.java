/*
 * Sorts the sensor angle into one of four screen orientations and calls the listener only when the
 * result differs from the last one, which is kept in screenOrientation.
 */
package com.esafirm.imagepicker.helper;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * Tells its listener when the device turns into another of the four screen orientations.
 */
public class OrientationManager extends OrientationEventListener {

    public enum ScreenOrientation {
        PORTRAIT, LANDSCAPE, REVERSED_PORTRAIT, REVERSED_LANDSCAPE
    }

    public interface OrientationListener {
        void onOrientationChanged(ScreenOrientation screenOrientation);
    }

    private final OrientationListener listener;
    /**
     * Null until the first reading, so the first known angle always produces a callback.
     */
    private ScreenOrientation screenOrientation;

    public OrientationManager(Context context, int rate, OrientationListener listener) {
        super(context, rate);
        this.listener = listener;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // ORIENTATION_UNKNOWN, such as a device lying flat, is ignored and the previous
        // orientation stays.
        if (orientation == ORIENTATION_UNKNOWN) {
            return;
        }
        ScreenOrientation newOrientation;
        // The ranges meet at 140, 220 and 300, and the first matching branch wins, so 140 is
        // REVERSED_LANDSCAPE and 300 is LANDSCAPE. Angles 301–359 and 0–59 fall through to
        // PORTRAIT.
        if (orientation >= 60 && orientation <= 140) {
            newOrientation = ScreenOrientation.REVERSED_LANDSCAPE;
        } else if (orientation >= 140 && orientation <= 220) {
            newOrientation = ScreenOrientation.REVERSED_PORTRAIT;
        } else if (orientation >= 220 && orientation <= 300) {
            newOrientation = ScreenOrientation.LANDSCAPE;
        } else {
            newOrientation = ScreenOrientation.PORTRAIT;
        }
        if (newOrientation != screenOrientation) {
            screenOrientation = newOrientation;
            listener.onOrientationChanged(newOrientation);
        }
    }
}
