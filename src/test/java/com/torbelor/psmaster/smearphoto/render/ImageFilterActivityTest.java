/*
 * Opens a 120×80 JPEG in the hub, picks the green filter and waits for the preview to show the
 * filtered photo. It then applies and checks one pixel of the hub's photo against the expected
 * filtered colour.
 */
package com.torbelor.psmaster.smearphoto.render;

import static com.torbelor.psmaster.smearphoto.SmearTestSupport.*;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.torbelor.psmaster.R;
import com.torbelor.psmaster.smearphoto.SmearPhotoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job E7: a filter picked in the filter screen is applied to the hub's photo.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageFilterActivityTest {

    @Test
    public void greenMultiplyFadesAndTintsThePhoto() throws Exception {
        ActivityController<SmearPhotoActivity> hub =
                openHub(writePhoto("photo.jpg", 120, 80, Bitmap.CompressFormat.JPEG));

        ImageFilterActivity filter = start(ImageFilterActivity.class);
        final ImageView preview = (ImageView) filter.findViewById(R.id.filterPreview);
        click(filter.findViewById(R.id.filterGreen));
        // The preview must hold a bitmap of the photo's 120 width, and the sample pixel must no
        // longer be near red, so the filter has reached the preview before apply is clicked.
        await(() -> preview.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) preview.getDrawable()).getBitmap().getWidth() == 120
                && !near(((BitmapDrawable) preview.getDrawable()).getBitmap().getPixel(10, 40), 0xffff0000));
        click(filter.findViewById(R.id.filterApply));
        waitFinished(filter);

        // Red at 20% saturation is (112, 61, 61); times #e5ffe0 that is (100, 61, 53).
        Bitmap result = reshow(hub);
        // The comparison uses near, not equality, since the source is JPEG.
        assertTrue(near(result.getPixel(10, 40), 0xff643d35));
    }
}
