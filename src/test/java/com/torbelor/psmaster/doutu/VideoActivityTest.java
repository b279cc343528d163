/*
 * Robolectric tests, with native graphics, for the video template screen and its image helper, run
 * against a local ReplacementServer that is started once for the class. Each activity test builds
 * VideoActivity from its generated intent builder and a template id. It then polls with
 * DoutuTests.await until the load or render has finished, and checks views, toasts and started
 * intents. The render test inspects the produced mp4 by running the external ffprobe and ffmpeg
 * programs, so both must be found on the PATH. The last test calls ImageUtil.transformBitmap
 * directly, without any activity.
 */
package com.torbelor.psmaster.doutu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbelor.model.AppConfig;
import com.torbelor.model.network.ApiService;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.databinding.VideoInputTextBinding;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.ReplacementServer;

/** M17: a video template's text slot, filled and rendered with ffmpeg, gives an mp4 for sharing. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoActivityTest {
    @BeforeClass
    public static void startServer() {
        // Runs once for the whole class, before any activity asks the server for a template.
        ReplacementServer.start();
    }

    @Before
    public void setUp() {
        // The instance is thrown away, so only what the ApiService constructor does matters; it
        // has to run before each activity is built.
        new ApiService(new AppConfig());
        // Reports external storage as mounted, so storage-state checks in the screen under test
        // see a mounted card.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void filledTextSlotRendersVideoAndOpensShare() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // template 2 of stubs/server/data/video.json: two layers named "一句话", one typed out;
        // the stand-in sends its video without a length
        final VideoActivity activity = Robolectric.buildActivity(VideoActivity.class,
                new VideoActivityIntentBuilder(2L, "视频").build(app)).setup().get();
        // contentView becomes visible once the template has loaded; the input rows checked below
        // do not exist before that.
        final View content = activity.findViewById(R.id.contentView);
        DoutuTests.await(new Callable<Boolean>() {
            @Override public Boolean call() { return content.getVisibility() == View.VISIBLE; }
        });
        assertEquals("打字机", ((TextView) activity.findViewById(R.id.right_corner_btn)).getText().toString());
        LinearLayout inputs = (LinearLayout) activity.findViewById(R.id.input_container);
        // The two layers share one name but get a single input row, so the expected count is 1.
        assertEquals(1, inputs.getChildCount());

        // an empty slot is named in a toast and nothing is made
        activity.findViewById(R.id.make).performClick();
        assertEquals("请设置一句话", ShadowToast.getTextOfLatestToast());
        // No started activity means no share screen was opened for the empty slot.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // getBinding returns the binding already attached to the row view, which works only
        // because the row was inflated through data binding.
        VideoInputTextBinding row = DataBindingUtil.getBinding(inputs.getChildAt(0));
        row.editText.setText("MONDAY");
        activity.findViewById(R.id.make).performClick();
        // A one-element array lets the anonymous Callable hand the found intent out, because
        // captured locals must be effectively final; the assignment inside the condition both
        // polls and keeps the intent.
        final Intent[] share = new Intent[1];
        DoutuTests.await(new Callable<Boolean>() {
            @Override public Boolean call() { return (share[0] = shadowOf(activity).getNextStartedActivity()) != null; }
        });
        File out = new File(share[0].getStringExtra("com.torbelor.psmaster.share.pathStarterKey"));
        // The file name must begin with the template id 2 and an underscore and end in .mp4.
        assertTrue(out.getName().startsWith("2_") && out.getName().endsWith(".mp4"));
        // ffprobe reports only the first video stream's codec type, width and height; csv=p=0
        // drops the section name, so the single output line reads "video,320,240".
        Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0",
                "-show_entries", "stream=codec_type,width,height", "-of", "csv=p=0", out.getPath()).start();
        String line = new BufferedReader(new InputStreamReader(probe.getInputStream())).readLine();
        // The exit code is read after the output line; 0 means ffprobe could parse the file.
        assertEquals(0, probe.waitFor());
        assertEquals("video,320,240", line);

        // near the end the red layer (frame 2 at 20,180-300,230) is drawn over the template's colour
        File still = new File(out.getParent(), "still.png");
        // -ss 1.8 seeks to 1.8 seconds before decoding, and -frames:v 1 writes just that one
        // frame; -nostdin stops ffmpeg from reading the test's standard input.
        assertEquals(0, new ProcessBuilder("ffmpeg", "-nostdin", "-v", "error", "-ss", "1.8", "-i", out.getPath(),
                "-frames:v", "1", still.getPath()).start().waitFor());
        Bitmap frame = BitmapFactory.decodeFile(still.getPath());
        int red = 0;
        // Scans the box from x 20 to 299 and y 180 to 229, which is 280 × 50 = 14000 pixels,
        // counting those that are strongly red. Requiring only more than 100 such pixels leaves
        // room for video compression.
        for (int y = 180; y < 230; y++) {
            for (int x = 20; x < 300; x++) {
                int p = frame.getPixel(x, y);
                if (Color.red(p) > 200 && Color.green(p) < 120 && Color.blue(p) < 120) red++;
            }
        }
        assertTrue("red text pixels: " + red, red > 100);
    }

    /** A video that cannot be fetched shows the error and closes the screen instead of waiting. */
    @Test
    public void unreachableVideoShowsTheErrorAndCloses() throws Exception {
        // template 3 of stubs/server/data/video.json: its video lies on a host that does not answer
        final VideoActivity activity = Robolectric.buildActivity(VideoActivity.class,
                new VideoActivityIntentBuilder(3L, "视频").build(RuntimeEnvironment.getApplication())).setup().get();
        // Polls isFinishing instead of sleeping for a fixed time; the screen must close by itself
        // after the failed fetch.
        DoutuTests.await(new Callable<Boolean>() {
            @Override public Boolean call() { return activity.isFinishing(); }
        });
        // The toast is still the latest one after the screen finishes, so it can be read once the
        // wait is over.
        assertEquals("出错了", ShadowToast.getTextOfLatestToast());
    }

    /** An image slot's picture is scaled to the slot, then turned, filling the result. */
    @Test
    public void transformBitmapScalesAndTurnsTheImage() throws Exception {
        // A solid 10×10 red source is written as PNG into the cache dir, because transformBitmap
        // reads its picture from a file path.
        Bitmap red = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "red.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Scaling the 10×10 source to 40×20 with no turn must fill the whole result, so (35,15),
        // near the far corner, is red.
        Bitmap wide = ImageUtil.transformBitmap(40, 20, false, 0, file.getPath());
        assertEquals(40, wide.getWidth());
        assertEquals(20, wide.getHeight());
        assertEquals(Color.RED, wide.getPixel(35, 15));
        // A 90-degree turn swaps the sides, so 40×20 becomes 20×40, and (15,35) again lies near
        // the far corner.
        Bitmap turned = ImageUtil.transformBitmap(40, 20, false, 90, file.getPath());
        assertEquals(20, turned.getWidth());
        assertEquals(40, turned.getHeight());
        assertEquals(Color.RED, turned.getPixel(15, 35));
    }
}
