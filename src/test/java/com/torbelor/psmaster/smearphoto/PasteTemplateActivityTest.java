package com.torbelor.psmaster.smearphoto;

import static com.torbelor.psmaster.smearphoto.SmearTestSupport.*;
import static com.torbelor.psmaster.smearphoto.TextPasteActivityTest.count;
import static com.torbelor.psmaster.smearphoto.TextPasteActivityTest.png;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.model.Image;
import com.torbelor.buguabase.ui.BuguaRecyclerViewAdapter;
import com.torbelor.model.ps.TextPastePic;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.dagger.component.ComponentManager;
import com.torbelor.psmaster.result.ResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

import com.torbelor.psmaster.webfile.WebFileService;

import server.ReplacementServer;

/**
 * Job E10: a paste template opened by its id (as the template centre opens it) lays its text and
 * a picked sticker (both from the server) on a picked background; saving hands the photo to the
 * smear hub, which ends in the result page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PasteTemplateActivityTest {
    /** The server's images are solid, in a colour taken from their name. */
    private static final int STICKER = 0xff000000 | ("p106_1".hashCode() & 0xffffff);

    @Test
    public void theTemplatesStickersAreLaidOnAPickedBackgroundAndEndInTheResultPage() throws Exception {
        ReplacementServer.start();
        Application app = RuntimeEnvironment.getApplication();
        ComponentManager.init(app);
        // MainActivity starts the download service at launch.
        Robolectric.setupService(WebFileService.class);
        Intent intent = new PasteTemplateActivityIntentBuilder(106L).createIntent(app);
        PasteTemplateActivity paste = Robolectric.buildActivity(PasteTemplateActivity.class, intent).setup().get();

        // The background is picked first.
        ShadowActivity.IntentForResult picker = shadowOf(paste).getNextStartedActivityForResult();
        assertEquals(1, picker.requestCode);
        Bitmap white = Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888);
        white.eraseColor(Color.WHITE);
        ArrayList<Image> picked = new ArrayList<>();
        picked.add(new Image(1, "background.png", png("background.png", white).getPath()));
        shadowOf(paste).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(ImagePicker.EXTRA_SELECTED_IMAGES, picked));

        // The template's stickers are listed and its text laid on the board.
        final BuguaRecyclerViewAdapter items =
                (BuguaRecyclerViewAdapter) ((RecyclerView) paste.findViewById(R.id.recyclerView)).getAdapter();
        final ViewGroup pics = (ViewGroup) ((ViewGroup) paste.findViewById(R.id.board)).getChildAt(0);
        await(() -> items.getDataCount() == 3 && pics.getChildCount() == 1);
        ((PasteItemViewModel) items.getItem(1)).onClick(null);
        await(() -> pics.getChildCount() == 2);
        // The sticker is dragged to the bottom right corner, off the text.
        android.view.View sticker = pics.getChildAt(pics.getChildAt(0).getTag() instanceof TextPastePic ? 1 : 0);
        int dx = pics.getWidth() / 2, dy = pics.getHeight() / 2;
        stroke(sticker, 0, 0, dx / 2f, dy / 2f, dx, dy);

        click(paste.findViewById(R.id.btnApply));
        ShadowActivity.IntentForResult[] smear = new ShadowActivity.IntentForResult[1];
        await(() -> (smear[0] = shadowOf(paste).getNextStartedActivityForResult()) != null);
        assertEquals(SmearPhotoActivity.class.getName(), smear[0].intent.getComponent().getClassName());

        SmearPhotoActivity hub = Robolectric.buildActivity(SmearPhotoActivity.class, smear[0].intent).setup().get();
        await(() -> shown(hub) != null);
        Bitmap shown = shown(hub);
        assertEquals(600, shown.getWidth());
        assertTrue(count(shown, STICKER, true) > 1000);
        // The white text's black outline.
        assertTrue(count(shown, Color.BLACK, true) > 20);

        click(hub.findViewById(R.id.frontButton));
        ShadowActivity.IntentForResult[] result = new ShadowActivity.IntentForResult[1];
        await(() -> (result[0] = shadowOf(hub).getNextStartedActivityForResult()) != null);
        assertEquals(ResultActivity.class.getName(), result[0].intent.getComponent().getClassName());
        shadowOf(hub).receiveResult(result[0].intent, Activity.RESULT_OK, null);
        shadowOf(paste).receiveResult(smear[0].intent, shadowOf(hub).getResultCode(), null);
        assertTrue(paste.isFinishing());
    }
}
