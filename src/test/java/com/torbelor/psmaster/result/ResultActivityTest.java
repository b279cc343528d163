/*
 * Drives the result screen under Robolectric with native graphics. It writes a solid green JPEG
 * into a cache file and launches the activity with an intent that names that file. It then checks
 * the bitmap on screen, the single copy in the gallery folder, and that the front button closes
 * the screen. The image and the saved copy both appear asynchronously, so the test waits for them
 * together before asserting anything.
 */
package com.torbelor.psmaster.result;

import static com.torbelor.psmaster.smearphoto.SmearTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

import com.torbelor.model.file.BuguaFile;
import com.torbelor.model.file.BuguaFileDesc;
import com.torbelor.model.file.FileDir;
import com.torbelor.model.file.FileManager;
import com.torbelor.model.file.FileSource;
import com.torbelor.model.file.FileType;
import com.torbelor.psmaster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Job A12: the result screen shows the file it is given and saves a copy to the gallery folder.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResultActivityTest {

    @Test
    public void showsAndSavesTheResult() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Creating the file through FileManager gives it the path that the smear-photo JPEG cache
        // layout produces, and the activity is handed that file.
        BuguaFile result = new FileManager(app).createFile(BuguaFileDesc.newBuilder()
                .setFileType(FileType.JPEG)
                .setFileSource(FileSource.SMEAR_PHOTO)
                .setFileDir(FileDir.CACHE)
                .build());
        // The bitmap is 60 by 40 and opaque green; (30, 20) is its centre pixel.
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff00ff00);
        FileOutputStream out = new FileOutputStream(result.getFile());
        // Even at quality 100, JPEG compression can shift colours, so the centre pixel is checked
        // with near rather than for equality.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.close();

        final ResultActivity page = Robolectric.buildActivity(ResultActivity.class,
                new ResultActivityIntentBuilder(result).createIntent(app)).setup().get();
        final ImageView image = (ImageView) page.findViewById(R.id.resultImage);
        // The wait ends only when both hold: the drawable is a bitmap and the activity has set
        // RESULT_OK. The gallery checks below therefore run after that result is set.
        await(() -> image.getDrawable() instanceof BitmapDrawable
                && shadowOf(page).getResultCode() == Activity.RESULT_OK);
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        assertEquals(60, shown.getWidth());
        assertTrue(near(shown.getPixel(30, 20), 0xff00ff00));

        // The gallery folder sits directly under the external storage root and is named by the
        // smear-photo source's name resource.
        File galleryDir = new File(Environment.getExternalStorageDirectory(),
                app.getString(FileSource.SMEAR_PHOTO.nameRes));
        File[] saved = galleryDir.listFiles();
        assertEquals(1, saved.length);
        // Equal lengths show that the saved copy has the source's exact size; a re-encoded image
        // would generally differ.
        assertEquals(result.getFile().length(), saved[0].length());

        // The front button finishes the activity rather than starting another one.
        click(page.findViewById(R.id.frontButton));
        assertTrue(page.isFinishing());
    }
}
