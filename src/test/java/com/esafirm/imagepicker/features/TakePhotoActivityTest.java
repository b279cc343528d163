/*
 * Follows a photo from the home page's smear entry through ImagePickerActivity's camera cell and
 * TakePhotoActivity, then on to SmearPhotoActivity. JpegCamera replaces Robolectric's camera so
 * that a shot writes a real JPEG, and smearEntryPickerIntent supplies the picker intent both tests
 * start from. Each test hands the camera result to the picker and checks that the photo's path
 * reaches the next screen. The second test recreates the picker between opening the camera and
 * receiving its result.
 */
package com.esafirm.imagepicker.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.GridView;

import com.torbelor.psmaster.AccountFlows;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.databinding.ActivityTakePhotoBinding;
import com.torbelor.psmaster.main.DiscoverFragmentNew;
import com.torbelor.psmaster.main.MainActivity;
import com.torbelor.psmaster.smearphoto.SmearPhotoActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import server.ReplacementServer;

/**
 * Native graphics mode gives the bitmap creation, JPEG compression and decoding in this class real
 * pixels to work on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = TakePhotoActivityTest.JpegCamera.class)
public class TakePhotoActivityTest {

    /**
     * Robolectric's camera, except that a shot delivers a real 640x480 JPEG frame.
     */
    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera {
        /**
         * This is the real Camera that the shadow stands for; it is handed back to the picture
         * callback.
         */
        @RealObject
        private Camera camera;

        /**
         * Only the JPEG callback is called, synchronously inside takePicture; the shutter and raw
         * callbacks are never called.
         */
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            // A solid red 640x480 frame, compressed at quality 90, gives a decodable JPEG of known
            // size.
            Bitmap frame = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.RED);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            jpeg.onPictureTaken(out.toByteArray(), camera);
        }
    }

    /** Opens the home page and taps its smear entry (menu item 1); returns the intent it starts. */
    private static Intent smearEntryPickerIntent() {
        MainActivity main = AccountFlows.buildMain().setup().get();
        // Idling lets main-looper work posted during startup finish before the fragments are
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        // If no DiscoverFragmentNew is attached, home stays null and the lookup below throws.
        DiscoverFragmentNew home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DiscoverFragmentNew) home = (DiscoverFragmentNew) f;
        }
        RecyclerView menu = (RecyclerView) home.getView().findViewById(R.id.rlv_menu);
        // The RecyclerView creates its view holders only during layout, so without these two calls
        // findViewHolderForAdapterPosition would return null.
        menu.measure(0, 0);
        menu.layout(0, 0, 1080, 1000);
        menu.findViewHolderForAdapterPosition(1).itemView.performClick();   // 涂抹
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity also removes the intent from the shadow's queue.
        return shadowOf(main).getNextStartedActivity();
    }

    /** Job L6: the home page's smear entry opens the picker; its camera cell takes the photo the next screen gets. */
    @Test
    public void cameraCellOfThePickerTakesThePhotoForTheNextScreen() throws Exception {
        // Declares a camera feature and one back-facing camera, with id 0, for the camera screen
        // to use.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        ReplacementServer.start();

        Intent pickerIntent = smearEntryPickerIntent();
        assertEquals(ImagePickerActivity.class.getName(), pickerIntent.getComponent().getClassName());
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, pickerIntent).setup().get();
        // The grid is the first child of the picker's content view.
        GridView grid = (GridView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        // Position 0 is the camera cell.
        grid.performItemClick(null, 0, 0);   // the camera cell
        Intent cameraIntent = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(TakePhotoActivity.class.getName(), cameraIntent.getComponent().getClassName());
        // The camera intent's output Uri names the file the photo should be written to, and the
        // test reads that file back later.
        File photo = new File(((Uri) cameraIntent.getParcelableExtra("output")).getPath());

        // The camera activity is started with the exact intent the picker built, so it writes to
        // that same file.
        TakePhotoActivity activity = Robolectric.buildActivity(TakePhotoActivity.class, cameraIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // The binding is looked up from the layout's root view to reach the shutter button.
        ActivityTakePhotoBinding binding = DataBindingUtil.getBinding(content.getChildAt(0));
        // The first press takes the picture through JpegCamera.
        binding.shutterButton.performClick();
        byte[] jpeg = Files.readAllBytes(photo.toPath());
        Bitmap saved = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertNotNull(saved);
        // The saved image has the frame's 640x480 size.
        assertEquals(640, saved.getWidth());
        assertEquals(480, saved.getHeight());

        // the second press accepts the photo, and the picker hands it to the smear screen
        binding.shutterButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        // receiveResult delivers the camera screen's result code and intent to the picker, as if
        // that activity had returned.
        shadowOf(picker).receiveResult(cameraIntent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(SmearPhotoActivity.class.getName(), next.getComponent().getClassName());
        // Only the string form of the extras is checked, so the path may be stored under any key.
        assertTrue(next.getExtras().toString().contains(photo.getAbsolutePath()));
        // The picker finishes after starting the smear screen.
        assertTrue(picker.isFinishing());
    }

    /** The picker recreated while the camera is open (e.g. rotated) still hands the photo on. */
    @Test
    public void pickerRecreatedWhileTheCameraIsOpenStillHandsThePhotoOn() {
        ReplacementServer.start();

        // The controller is kept so that the picker can be recreated later.
        org.robolectric.android.controller.ActivityController<ImagePickerActivity> controller =
                Robolectric.buildActivity(ImagePickerActivity.class, smearEntryPickerIntent()).setup();
        GridView grid = (GridView) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
        grid.performItemClick(null, 0, 0);   // the camera cell
        // The request code is needed to deliver the result to the new picker instance.
        org.robolectric.shadows.ShadowActivity.IntentForResult camera = shadowOf(controller.get()).getNextStartedActivityForResult();
        String photo = ((Uri) camera.intent.getParcelableExtra("output")).getPath();

        // recreate destroys this picker and builds a new instance from its saved state.
        ImagePickerActivity picker = controller.recreate().get();
        // With null data, the new picker can only know the photo's path from state it kept across
        // the recreation.
        shadowOf(picker).callOnActivityResult(camera.requestCode, Activity.RESULT_OK, null);
        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(SmearPhotoActivity.class.getName(), next.getComponent().getClassName());
        // The path chosen before the recreation still reaches the smear screen.
        assertTrue(next.getExtras().toString().contains(photo));
    }
}
