/*
 * Checks the inpaint tool through the hub. One test paints a stroke across a red square on a blue
 * 200×100 PNG and expects both the spot and a far pixel to read blue after apply. The other
 * applies with no stroke and expects the hub to show the very same bitmap object it showed before.
 */
package com.torbelor.psmaster.smearphoto.inpaint;

import static com.torbelor.psmaster.smearphoto.SmearTestSupport.*;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.torbelor.psmaster.R;
import com.torbelor.psmaster.smearphoto.SmearPhotoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Job E9: a painted-over spot is filled in from its surroundings.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InpaintActivityTest {

    @Test
    public void aRedSpotOnBlueIsRemoved() throws Exception {
        // A blue photo with a 10 x 10 red spot at (50, 45).
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xff0000ff);
        // The spot covers x 50 to 59 and y 45 to 54.
        for (int y = 45; y < 55; y++) {
            for (int x = 50; x < 60; x++) {
                photo.setPixel(x, y, 0xffff0000);
            }
        }
        // PNG keeps the exact blue and red, which the later near checks compare against.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "spot.png");
        FileOutputStream out = new FileOutputStream(file);
        photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        ActivityController<SmearPhotoActivity> hub = openHub(file);

        InpaintActivity inpaint = start(InpaintActivity.class);
        final ImageView canvas = (ImageView) inpaint.findViewById(R.id.coverImage);
        // Waits until the canvas is laid out at the photo's 2:1 shape, within 2 px, so one scale
        // from the width fits both axes.
        await(() -> Math.abs(canvas.getWidth() - canvas.getHeight() * 2) < 2);
        // For example, a 600-wide canvas gives 3, so the stroke runs from (144, 150) to (186,
        // 150). That is photo x 48 to 62 at y 50, across the spot's 50 to 59 with a margin on each
        // side.
        float scale = canvas.getWidth() / 200f;
        stroke(canvas, 48 * scale, 50 * scale, 62 * scale, 50 * scale);
        click(inpaint.findViewById(R.id.btn_apply));
        waitFinished(inpaint);

        Bitmap result = reshow(hub);
        // The spot's centre must now be blue, and a pixel far from the stroke must still be blue.
        assertTrue(near(result.getPixel(55, 50), 0xff0000ff));
        assertTrue(near(result.getPixel(150, 20), 0xff0000ff));
    }

    @Test
    public void applyingWithoutPaintingChangesNothing() throws Exception {
        ActivityController<SmearPhotoActivity> hub =
                openHub(writePhoto("photo.jpg", 200, 100, Bitmap.CompressFormat.JPEG));
        Bitmap before = shown(hub.get());

        InpaintActivity inpaint = start(InpaintActivity.class);
        click(inpaint.findViewById(R.id.btn_apply));
        // Finishing is checked right after the click, with no wait.
        assertTrue(inpaint.isFinishing());
        // == compares references: no new bitmap was made when nothing was painted.
        assertTrue(before == reshow(hub));
    }
}
