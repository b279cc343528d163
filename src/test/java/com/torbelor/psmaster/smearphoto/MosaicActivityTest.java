package com.torbelor.psmaster.smearphoto;

import static com.torbelor.psmaster.smearphoto.SmearTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.torbelor.psmaster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job E5: the mosaic tool pixelates where the finger paints, and the hub shows the result.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MosaicActivityTest {

    @Test
    public void paintedStripeBecomesMosaicCells() throws Exception {
        // The red / blue border at x = 155 falls inside a mosaic cell.
        ActivityController<SmearPhotoActivity> hub =
                openHub(writePhoto("photo.jpg", 310, 200, Bitmap.CompressFormat.JPEG));

        MosaicActivity mosaic = start(MosaicActivity.class);
        final ImageView canvas = (ImageView) mosaic.findViewById(R.id.mosaicCover);
        // The mosaic is made and the canvas fitted to the photo in the background.
        await(() -> canvas.getDrawable() != null && Math.abs(canvas.getWidth() - canvas.getHeight() * 31 / 20) < 2);
        float scale = canvas.getWidth() / 310f;
        // A horizontal stroke across the red / blue border, at photo row 100.
        stroke(canvas, 100 * scale, 100 * scale, 200 * scale, 100 * scale);
        click(mosaic.findViewById(R.id.mosaicSave));
        waitFinished(mosaic);

        Bitmap result = reshow(hub);
        // Cells are 10 px wide (310 / 30): the cell 150-159 mixes red and blue, all in one colour.
        int cell = result.getPixel(152, 100);
        assertFalse(near(cell, 0xffff0000));
        assertFalse(near(cell, 0xff0000ff));
        assertEquals(cell, result.getPixel(157, 100));
        // Away from the stroke the photo is untouched.
        assertTrue(near(result.getPixel(152, 20), 0xffff0000));
    }

    @Test
    public void savingWithoutPaintingChangesNothing() throws Exception {
        ActivityController<SmearPhotoActivity> hub =
                openHub(writePhoto("photo.jpg", 300, 200, Bitmap.CompressFormat.JPEG));
        Bitmap before = shown(hub.get());

        MosaicActivity mosaic = start(MosaicActivity.class);
        click(mosaic.findViewById(R.id.mosaicSave));
        assertTrue(mosaic.isFinishing());

        assertSame(before, reshow(hub));
    }
}
