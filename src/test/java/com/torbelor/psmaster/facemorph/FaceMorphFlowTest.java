/*
 * Drives the face-morph flow end to end under Robolectric with native graphics. A generated green
 * PNG goes through MainActivity's picker intent to FaceMorphActivity, whose OK button writes a
 * cropped PNG and starts FaceMorphSecondActivity. That second screen, given a typed name, makes a
 * GIF and starts ResultActivity. The crop() helper returns the intent for the second screen, so
 * both happy-path tests rely on it and on idling the main looper after each setup. setUp swaps in
 * immediate Rx schedulers before any activity is built, and tearDown resets every Rx hook
 * afterwards.
 */
package com.torbelor.psmaster.facemorph;

import static com.torbelor.psmaster.smearphoto.PresenterTestSupport.immediateSchedulers;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.widget.EditText;

import com.torbelor.model.file.BuguaFile;
import com.torbelor.model.file.FileSource;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.dagger.component.ComponentManager;
import com.torbelor.psmaster.main.MainActivity;

import com.torbelor.psmaster.result.ResultActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import rx.android.plugins.RxAndroidPlugins;
import rx.android.schedulers.AndroidSchedulers;
import rx.plugins.RxJavaHooks;

/**
 * Jobs T14 and T13: the photo the picker hands on from MainActivity's face-morph entry is cropped
 * to the frame (FaceMorphActivity), then a typed name makes the GIF (FaceMorphSecondActivity) shown
 * in ResultActivity.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceMorphFlowTest {
    /**
     * Reassigned in each setUp, so helpers use the current test's application and its cache
     * directory.
     */
    private Application app;

    @Before
    public void setUp() {
        // Immediate schedulers make the Rx work run on the calling thread, so idling the main
        // looper is enough for results to appear; this must happen before any activity subscribes.
        immediateSchedulers();
        app = RuntimeEnvironment.getApplication();
        // Runs after the schedulers are swapped and before any activity is built in the test body.
        ComponentManager.init(app);
    }

    @After
    public void tearDown() {
        // The Rx hooks are static and global, so without these resets the immediate schedulers
        // would stay in place for later tests in the same JVM.
        RxJavaHooks.reset();
        RxAndroidPlugins.getInstance().reset();
        AndroidSchedulers.reset();
    }

    /** The picker hands the photo to the crop screen (FaceMorphActivity), whose OK opens the second step. */
    private Intent crop() throws Exception {
        // The picked photo is a 600x800 all-green PNG, so the centre-pixel check later holds
        // wherever the crop window sits.
        File photo = new File(app.getCacheDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // MainActivity's picker contract turns the file into the intent that starts the crop
        // screen.
        Intent pick = new MainActivity.FaceMorphNextIntent().createIntent(app, photo);
        FaceMorphActivity crop = Robolectric.buildActivity(FaceMorphActivity.class, pick).setup().get();
        // Idling lets the crop screen finish the work it posted while loading before OK is
        // pressed.
        shadowOf(Looper.getMainLooper()).idle();
        crop.findViewById(R.id.btnOk).performClick();
        // OK must both finish the crop screen and start the next one, and the class-name check
        // ties the returned intent to FaceMorphSecondActivity.
        assertTrue(crop.isFinishing());
        Intent second = shadowOf(crop).getNextStartedActivity();
        assertEquals(FaceMorphSecondActivity.class.getName(), second.getComponent().getClassName());
        return second;
    }

    @Test
    public void pickedImageIsCroppedToAPngInTheFramesRatio() throws Exception {
        // The crop screen passes the cropped file's path under this extra key.
        File cropped = new File(crop().getStringExtra("com.torbelor.psmaster.facemorph.mCropImageFilePathStarterKey"));
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, outWidth, outHeight and outMimeType are filled without
        // decoding any pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(cropped.getPath(), options);
        assertEquals("image/png", options.outMimeType);
        // The frame (448x548) locks the crop's ratio; the crop keeps the photo's pixels (600 wide),
        // which the next step scales to the frame.
        assertEquals(600, options.outWidth);
        // Worked number: 600 * 548 / 448 in integer maths is 328800 / 448 = 733 (733.9 truncated),
        // and the delta of 2 absorbs rounding in the crop's own ratio calculation.
        assertEquals(600 * 548 / 448, options.outHeight, 2);
        // (300, 367) is about the centre of a 600x733 image; because the source was all green, a
        // high green channel and a low red channel show the photo's pixels were carried into the
        // crop.
        int middle = BitmapFactory.decodeFile(cropped.getPath()).getPixel(300, 367);
        assertTrue(Color.green(middle) > 240 && Color.red(middle) < 20);
    }

    @Test
    public void croppedPhotoAndTypedNameEndInResultWithAGif() throws Exception {
        // Building the second screen from crop() means this test also repeats the whole crop step.
        FaceMorphSecondActivity morph = Robolectric.buildActivity(FaceMorphSecondActivity.class, crop()).setup().get();
        // Lets the second screen load the cropped image before the name is typed.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) morph.findViewById(R.id.et)).setText("小明");
        morph.findViewById(R.id.start).performClick();
        // Runs any main-thread work the GIF step posted, such as starting ResultActivity, before
        // the next started activity is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent result = shadowOf(morph).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        // The result screen receives a BuguaFile under the "resultFile" extra, tagged with the
        // FACE_MORPH source.
        BuguaFile gif = result.getParcelableExtra("resultFile");
        assertEquals(FileSource.FACE_MORPH, gif.getFileDesc().getFileSource());
        // A GIF89a file begins with a six-byte signature; the read must return all six bytes for
        // the comparison to mean anything.
        byte[] header = new byte[6];
        try (FileInputStream in = new FileInputStream(gif.getFile())) {
            assertEquals(6, in.read(header));
        }
        assertArrayEquals("GIF89a".getBytes("US-ASCII"), header);
        // The animal image (448x548) with the caption band under it.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Bounds decoding reads the GIF's size: the width stays at the frame's 448, and the height
        // is larger than 548 because of the caption band.
        BitmapFactory.decodeFile(gif.getFile().getPath(), options);
        assertEquals(448, options.outWidth);
        assertTrue(options.outHeight > 548);
    }

    @Test
    public void noPhotoSaysSoAndMakesNothing() {
        // Builds the crop intent directly from a path that was never written, skipping
        // MainActivity, to reach the missing-file branch.
        Intent pick = FaceMorphActivityStarter.getIntent(app, new File(app.getCacheDir(), "none.jpeg").getPath());
        FaceMorphActivity crop = Robolectric.buildActivity(FaceMorphActivity.class, pick).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The crop screen must show the crop-error toast, finish, and start nothing; a null next
        // activity shows FaceMorphSecondActivity was never started.
        assertEquals(app.getString(R.string.image_crop_error), ShadowToast.getTextOfLatestToast());
        assertTrue(crop.isFinishing());
        assertNull(shadowOf(crop).getNextStartedActivity());
    }
}
