/*
 * Drives the face editor end to end with native graphics, so bitmaps hold real pixels. A photo
 * that is half red and half blue is written to the cache, handed back as the picker's result,
 * painted along its border, blurred, given a face and saved. The saved PNG is then read back pixel
 * by pixel. open replays the screen's start without extras: it first asks SelectMorePicActivity
 * for an image, and the test stops the activity, delivers "img_list" and restarts it. Touches are
 * single MotionEvents sent straight to the views.
 */
package com.torbelor.psmaster.doutu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import com.torbelor.psmaster.R;
import com.torbelor.psmaster.view.PathBlurView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** M10: blur a painted part of a photo, stick a face on it and save it as a new image. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditFaceActivityTest {

    private static File imageFile(Bitmap bitmap) throws Exception {
        // Each call writes the same photo.png in the cache directory, replacing whatever an
        // earlier call left there.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The event is obtained from the pool and recycled once dispatch returns, so it must not
        // be kept.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Opens the screen as the feed's tool row does (no extras): it asks the gallery for one image
     * first, and the picked path comes back as "img_list".
     */
    private static EditFaceActivity open(File image) {
        ActivityController<EditFaceActivity> controller = Robolectric.buildActivity(EditFaceActivity.class,
                new EditFaceActivityIntentBuilder().build(RuntimeEnvironment.getApplication())).setup();
        EditFaceActivity activity = controller.get();
        // The first activity started for a result must be the gallery picker.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SelectMorePicActivity.class.getName(), pick.intent.getComponent().getClassName());
        // Pausing and stopping before the result, then restarting after it, follows the lifecycle
        // of a real return from another screen.
        controller.pause().stop();
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("img_list", new ArrayList<>(Arrays.asList(image.getPath()))));
        controller.restart().start().resume();
        return activity;
    }

    @Test
    public void blurAndFaceAreSavedAndResultOpens() throws Exception {
        // left half red, right half blue
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        // Red fills the whole bitmap, then blue fills only x 200 to 400 because of the clip, which
        // puts the border at column 200.
        canvas.drawColor(Color.RED);
        canvas.clipRect(200, 0, 400, 300);
        canvas.drawColor(Color.BLUE);
        final EditFaceActivity activity = open(imageFile(photo));

        final PathBlurView blurView = (PathBlurView) activity.findViewById(R.id.pic);
        // The bitmap loads after the screen starts, so the test waits until it is loaded and the
        // view has a size.
        DoutuTests.await(() -> blurView.getOriginBitmap() != null && blurView.getWidth() > 0);

        // paint down the red/blue border
        Rect bounds = blurView.getBounds();
        // The stroke runs down the centre of the image bounds, 2 px inside the top and bottom
        // edges. The centre maps to column 200 of the 400 px photo, which is the red/blue border.
        float x = bounds.centerX();
        touch(blurView, MotionEvent.ACTION_DOWN, x, bounds.top + 2);
        touch(blurView, MotionEvent.ACTION_MOVE, x, bounds.bottom - 2);
        touch(blurView, MotionEvent.ACTION_UP, x, bounds.bottom - 2);
        // Undo turns on only once a stroke has been recorded.
        DoutuTests.await(() -> activity.findViewById(R.id.undo).isEnabled());

        activity.findViewById(R.id.next).performClick();
        DoutuTests.await(() -> activity.findViewById(R.id.finish) != null
                && activity.findViewById(R.id.finish).isShown());
        // In the face step the blur view is disabled, so touches no longer paint.
        assertFalse(blurView.isEnabled());

        // the first face of the list, then dragged to the image's top-left corner
        ViewGroup container = (ViewGroup) activity.findViewById(R.id.image_container);
        assertEquals(2, container.getChildCount());
        faceList(activity.getWindow().getDecorView()).getChildAt(0).performClick();
        // Tapping the first face adds a third child on top of the two already in the container.
        assertEquals(3, container.getChildCount());
        RotateZoomView face = (RotateZoomView) container.getChildAt(2);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) face.getLayoutParams();
        // The drag starts at the face's centre and moves by the gap between its margins and the
        // image's top-left. The face follows the finger, so both margins end at the bounds'
        // corner.
        float fromX = params.width / 2f;
        float fromY = params.height / 2f;
        touch(face, MotionEvent.ACTION_DOWN, fromX, fromY);
        touch(face, MotionEvent.ACTION_MOVE, fromX + bounds.left - params.leftMargin, fromY + bounds.top - params.topMargin);
        assertEquals(bounds.left, params.leftMargin);
        assertEquals(bounds.top, params.topMargin);
        touch(face, MotionEvent.ACTION_UP, fromX, fromY);
        // the face's center in image pixels
        float scale = 400f / bounds.width();
        int faceX = (int) ((params.width / 2f) * scale);
        int faceY = (int) ((params.height / 2f) * scale);

        activity.findViewById(R.id.finish).performClick();
        // Finishing shows that the save step ended and the result screen was started.
        DoutuTests.await(() -> activity.isFinishing());

        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(CombResultActivity.class.getName(), result.getComponent().getClassName());
        File saved = (File) result.getSerializableExtra("result");
        assertTrue(saved.getName().endsWith("video_image.png"));
        Bitmap out = BitmapFactory.decodeFile(saved.getAbsolutePath());
        assertEquals(400, out.getWidth());
        assertEquals(300, out.getHeight());
        // blurred on the painted border: red and blue mixed
        int mixed = out.getPixel(200, 280);
        assertTrue(Color.red(mixed) > 30 && Color.blue(mixed) > 30);
        // not painted: unchanged
        assertEquals(Color.BLUE, out.getPixel(380, 280));
        // the face drawn over the image
        assertEquals(0xFFFFD443, out.getPixel(faceX, faceY));
    }

    /** The row of faces: the content of FaceFragment's HorizontalScrollView. */
    private static ViewGroup faceList(View view) {
        // A depth-first search that returns the child of the first HorizontalScrollView found, or
        // null if there is none.
        if (view instanceof HorizontalScrollView) {
            return (ViewGroup) ((ViewGroup) view).getChildAt(0);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewGroup list = faceList(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    @Test
    public void undecodableFileShowsToast() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "broken.png");
        // An empty file cannot be decoded as an image.
        new FileOutputStream(file).close();
        open(file);

        // Polled, because the toast can come after open has returned.
        DoutuTests.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.decode_image_fail),
                ShadowToast.getTextOfLatestToast());
    }
}
