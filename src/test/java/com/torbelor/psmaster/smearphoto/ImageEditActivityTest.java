/*
 * Checks that the crop tool cuts the photo down to the rectangle set by its bars. The hub opens a
 * 200 by 100 JPEG whose left half is red and right half blue. The crop tool then starts, and the
 * test waits for its preview to show the photo. It drags the left bar across half of the shown
 * width, applies, and reads back from the hub a 100 by 100 picture that is blue at the left edge.
 */
package com.torbelor.psmaster.smearphoto;

import static com.torbelor.psmaster.smearphoto.SmearTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.torbelor.psmaster.R;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job E6: dragging a crop bar crops the photo to the chosen rectangle.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageEditActivityTest {

    @Test
    public void dragTheLeftBarToCropOffTheRedHalf() throws Exception {
        ActivityController<SmearPhotoActivity> hub =
                openHub(writePhoto("photo.jpg", 200, 100, Bitmap.CompressFormat.JPEG));

        ImageEditActivity edit = start(ImageEditActivity.class);
        final ImageView image = (ImageView) edit.findViewById(R.id.preview);
        // The photo loads after the first layout; the bars work once it shows.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return image.getDrawable() != null;
            }
        });
        // The photo is fitted to the preview's width: 200 px of photo over image.getWidth().
        float shownScale = image.getWidth() / 200f;
        // Half of the photo's 200 px is 100, converted to view pixels. For example, a 400 px wide
        // preview gives shownScale 2, so the bar moves 200 px.
        drag(edit.findViewById(R.id.barLeft), Math.round(100 * shownScale));
        click(edit.findViewById(R.id.btn_apply));
        waitFinished(edit);

        Bitmap result = reshow(hub);
        // Allows 2 px either way, because the drag distance is rounded to whole view pixels before
        // it maps back to photo pixels.
        assertEquals(100, result.getWidth(), 2);
        assertEquals(100, result.getHeight());
        // Blue near the new left edge shows that the red left half was cut away, not the right
        // half.
        assertTrue(near(result.getPixel(10, 50), 0xff0000ff));
    }

    /**
     * Sends press, move and release in the bar's own coordinates: press at x 0, then move and
     * release at x dx, 10 ms apart. Only x changes, so the drag is horizontal. Idling then lets
     * the main-thread work the touch posted run.
     */
    private static void drag(View bar, int dx) {
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, dx, 0, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, dx, 0, 0));
        idle();
    }
}
