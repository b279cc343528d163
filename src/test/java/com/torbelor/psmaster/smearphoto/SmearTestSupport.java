/*
 * Drives the smear hub and its tools the way a user would, then reads back what the hub shows.
 * writePhoto makes the test photos, and openHub starts the hub on one and waits for it to show.
 * reshow brings the hub back after a tool finishes and waits for a fresh picture. The touch and
 * click helpers run the main looper after each step, and await polls a condition while letting
 * looper work and background threads progress. near compares colours loosely enough to absorb JPEG
 * loss.
 */
package com.torbelor.psmaster.smearphoto;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * Opens a photo in the smear hub the way MainActivity does after the picker, and reads back what
 * the hub shows. The editing work runs on Rx's io threads, so the checks wait for it.
 */
public final class SmearTestSupport {
    private SmearTestSupport() {
    }

    /** A photo whose left half is red and right half blue. */
    public static File writePhoto(String name, int width, int height, Bitmap.CompressFormat format) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // The split is at x < width / 2. A width of 200 gives red for x 0 to 99, and 310
                // gives red for x 0 to 154.
                pixels[y * width + x] = x < width / 2 ? 0xffff0000 : 0xff0000ff;
            }
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        // Quality 100 keeps JPEG loss small; PNG ignores the quality value.
        bitmap.compress(format, 100, out);
        out.close();
        return file;
    }

    /** Starts the hub on the photo and waits until it shows the photo. */
    public static ActivityController<SmearPhotoActivity> openHub(File photo) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = SmearPhotoActivityStarter.getIntent(app, photo.getAbsolutePath());
        ActivityController<SmearPhotoActivity> controller =
                Robolectric.buildActivity(SmearPhotoActivity.class, intent).setup();
        final SmearPhotoActivity hub = controller.get();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shown(hub) != null;
            }
        });
        return controller;
    }

    /** Brings the hub back to the front, as after a tool finishes, and returns what it shows then. */
    public static Bitmap reshow(ActivityController<SmearPhotoActivity> hub) {
        final SmearPhotoActivity activity = hub.get();
        // Clearing the view first means await below can only succeed on a picture set after the
        // resume, not on the old one.
        activity.targetView.setImageDrawable(null);
        hub.pause().resume();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shown(activity) != null;
            }
        });
        return shown(activity);
    }

    /** The first frame the hub shows, or null. */
    public static Bitmap shown(SmearPhotoActivity hub) {
        Drawable drawable = hub.targetView.getDrawable();
        // An animated photo is shown as an AnimationDrawable, so frame 0 stands for it.
        if (drawable instanceof AnimationDrawable) {
            drawable = ((AnimationDrawable) drawable).getFrame(0);
        }
        // Yields null when nothing is shown or the drawable holds no bitmap.
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    public static <T extends Activity> T start(Class<T> tool) {
        // setup() drives the activity through create, start and resume; idling then runs what
        // those posted.
        T activity = Robolectric.buildActivity(tool).setup().get();
        idle();
        return activity;
    }

    public static void waitFinished(final Activity activity) {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }

    /** A finger stroke through the given points, in the view's coordinates. */
    public static void stroke(View view, float... xy) {
        long time = 0;
        // Points come in x, y pairs, so xy needs an even length of at least two. Events are 10 ms
        // apart. With a single pair there is no MOVE, and the release lands on the press point.
        view.dispatchTouchEvent(MotionEvent.obtain(0, time, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        for (int i = 2; i < xy.length; i += 2) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, time += 10, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, time + 10, MotionEvent.ACTION_UP,
                xy[xy.length - 2], xy[xy.length - 1], 0));
        idle();
    }

    public static void click(View view) {
        // Fails the test when the view reports no click handled.
        assertTrue(view.performClick());
        idle();
    }

    public static void idle() {
        // Runs main-looper tasks due within the next 20 ms of looper time.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
    }

    public static void await(Callable<Boolean> condition) {
        try {
            // Checked once before any idling, so a condition that is already met returns at once.
            // Otherwise it is rechecked up to 1000 times with a 5 ms sleep each time.
            boolean met = condition.call();
            for (int i = 0; i < 1000 && !met; i++) {
                idle();
                Thread.sleep(5);
                met = condition.call();
            }
            assertTrue("timed out; toast: " + ShadowToast.getTextOfLatestToast(), met);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Compares red, green and blue only, ignoring alpha, and each must differ by less than 40. For
     * example, 0xfffe0103 is near red 0xffff0000, while purple 0xff800080 is not, because its blue
     * differs by 128.
     */
    public static boolean near(int color, int expected) {
        return Math.abs(((color >> 16) & 0xff) - ((expected >> 16) & 0xff)) < 40
                && Math.abs(((color >> 8) & 0xff) - ((expected >> 8) & 0xff)) < 40
                && Math.abs((color & 0xff) - (expected & 0xff)) < 40;
    }
}
