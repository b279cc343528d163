package com.torbelor.psmaster.smearphoto;

import static com.torbelor.psmaster.smearphoto.SmearTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;

import com.torbelor.model.file.BuguaFile;
import com.torbelor.model.util.ImageFileUtil;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.result.ResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;

/**
 * Job E1: the smear hub opens a photo, hands it to a tool from its toolbar, takes the edit back,
 * resets to the original and saves the result for the result screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SmearPhotoActivityTest {

    @Test
    public void editResetAndSaveAJpeg() throws Exception {
        ActivityController<SmearPhotoActivity> controller =
                openHub(writePhoto("photo.jpg", 120, 80, Bitmap.CompressFormat.JPEG));
        SmearPhotoActivity hub = controller.get();
        Bitmap shown = shown(hub);
        assertEquals(120, shown.getWidth());
        assertTrue(near(shown.getPixel(10, 40), 0xffff0000));

        // The toolbar's fifth tool is crop / rotate / flip.
        RecyclerView toolbar = (RecyclerView) hub.findViewById(R.id.imageToolbar);
        click(toolbar.getLayoutManager().findViewByPosition(4));
        Intent toolIntent = shadowOf(hub).getNextStartedActivity();
        assertEquals(ImageEditActivity.class.getName(), toolIntent.getComponent().getClassName());
        ImageEditActivity edit = Robolectric.buildActivity(ImageEditActivity.class, toolIntent).setup().get();
        idle();
        click(edit.findViewById(R.id.btnEditRotate));
        // The turn runs off the main thread behind the loading dialog.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(edit.findViewById(R.id.btn_apply));
        waitFinished(edit);

        // The hub reloads on every resume, off the main thread: the rotated photo comes in its turn.
        reshow(controller);
        await(() -> shown(hub).getWidth() == 80 && shown(hub).getHeight() == 120);

        click(hub.findViewById(R.id.resetButton));
        await(() -> shown(hub) != null && shown(hub).getWidth() == 120);
        assertTrue(near(shown(hub).getPixel(110, 40), 0xff0000ff));

        click(hub.findViewById(R.id.frontButton));
        ShadowActivity.IntentForResult result = awaitResultPage(hub);
        BuguaFile file = result.intent.getParcelableExtra("resultFile");
        assertEquals(2, result.requestCode);
        byte[] header = new byte[2];
        FileInputStream in = new FileInputStream(file.getFile());
        in.read(header);
        in.close();
        assertEquals((byte) 0xff, header[0]);
        assertEquals((byte) 0xd8, header[1]);

        // The result page answers RESULT_OK once it has saved; the hub then closes too.
        shadowOf(hub).receiveResult(result.intent, Activity.RESULT_OK, null);
        assertTrue(hub.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(hub).getResultCode());
    }

    @Test
    public void anAnimatedPhotoIsSavedAsAGif() throws Exception {
        File gif = new File(writePhoto("frame.png", 40, 30, Bitmap.CompressFormat.PNG).getParent(), "anim.gif");
        com.bugua.fight.gif.GifUtil encoder = new com.bugua.fight.gif.GifUtil();
        encoder.start(40, 30, gif.getAbsolutePath());
        for (int color : new int[]{0xffff0000, 0xff00ff00, 0xff0000ff}) {
            Bitmap frame = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            frame.eraseColor(color);
            encoder.addFrame(frame, 100);
        }
        encoder.finish();

        SmearPhotoActivity hub = openHub(gif).get();
        click(hub.findViewById(R.id.frontButton));
        BuguaFile file = awaitResultPage(hub).intent.getParcelableExtra("resultFile");
        assertTrue(ImageFileUtil.isGif(file.getFile()));
    }

    private static ShadowActivity.IntentForResult awaitResultPage(final SmearPhotoActivity hub) {
        final ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        // Tools are started for a result too: skip them.
        await(() -> (started[0] = shadowOf(hub).getNextStartedActivityForResult()) != null
                && started[0].intent.getComponent().getClassName().equals(ResultActivity.class.getName()));
        return started[0];
    }
}
