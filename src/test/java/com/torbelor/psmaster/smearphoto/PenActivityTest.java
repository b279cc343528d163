/*
 * Draws one pen stroke and checks that it lands in the hub's photo. The hub opens a 200 by 100
 * JPEG that is red on the left and blue on the right. The pen tool starts, and the test waits
 * until its photo is shown and its canvas has the photo's 2:1 shape. It checks the colour bar
 * against ColorBarUtil's pen colours, draws along row 50 of the blue half, saves, and reads back
 * from the hub a red line with blue left above it.
 */
package com.torbelor.psmaster.smearphoto;

import static com.torbelor.psmaster.smearphoto.SmearTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.torbelor.psmaster.R;
import com.torbelor.psmaster.util.ColorBarUtil;
import com.torbelor.psmaster.view.ColorBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job E8: a pen stroke is drawn into the hub's photo.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PenActivityTest {

    @Test
    public void aRedStrokeAcrossTheBlueHalf() throws Exception {
        ActivityController<SmearPhotoActivity> hub =
                openHub(writePhoto("photo.jpg", 200, 100, Bitmap.CompressFormat.JPEG));

        PenActivity pen = start(PenActivity.class);
        final ImageView photo = (ImageView) pen.findViewById(R.id.compareButton);
        final ImageView canvas = (ImageView) pen.findViewById(R.id.coverImage);
        // Allows 1 px of rounding in the 2:1 shape. Until the canvas has that shape, the scale
        // below would not map canvas pixels to photo pixels.
        await(() -> photo.getDrawable() != null && Math.abs(canvas.getWidth() - canvas.getHeight() * 2) < 2);
        // For example, a 600 px wide canvas gives scale 3, so photo x 120 to 180 is canvas x 360
        // to 540.
        float scale = canvas.getWidth() / 200f;
        // One cell per pen colour, the last one included.
        ColorBar bar = (ColorBar) pen.findViewById(R.id.colorBar);
        int[] colors = ColorBarUtil.getPenColors();
        assertEquals(colors.length, bar.getChildCount());
        // The last cell's background colour must equal the last pen colour, so the final colour is
        // not dropped from the bar.
        assertEquals(colors[colors.length - 1],
                ((ColorDrawable) bar.getChildAt(colors.length - 1).getBackground()).getColor());
        // The pen starts red; the stroke runs along row 50 of the blue half.
        stroke(canvas, 120 * scale, 50 * scale, 180 * scale, 50 * scale);
        click(pen.findViewById(R.id.saveButton));
        waitFinished(pen);

        Bitmap result = reshow(hub);
        // (150, 50) lies on the stroke, inside the blue half, so red there can only come from the
        // pen.
        assertTrue(near(result.getPixel(150, 50), 0xffff0000));
        // Row 10 is away from the stroke, so that pixel keeps the photo's blue.
        assertTrue(near(result.getPixel(150, 10), 0xff0000ff));
    }
}
