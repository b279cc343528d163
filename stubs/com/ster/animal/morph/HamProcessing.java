// Stand-in for the face-landmark SDK com.ster.animal.morph (not served; no landmark model is
// available here): it finds no face, so process() returns no landmarks (an empty array).
package com.ster.animal.morph;

import android.content.Context;
import android.graphics.Bitmap;

public class HamProcessing {

    public HamProcessing(Context context) {
    }

    /** Face landmarks of the bitmap as x0, y0, x1, y1, ... in pixels; empty when no face is found. */
    public float[] process(Bitmap bitmap) {
        return new float[0];
    }
}
