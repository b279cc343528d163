/*
 * Pastes two stickers onto a 400 by 200 white PNG and checks they end up on the hub's photo. One
 * sticker comes from the library list, which the replacement server fills; the other is an own
 * image, picked and cut out. Both are dragged into place on the board and the library sticker is
 * halved with the resize handle. After applying, exact pixels in the hub's photo are checked, and
 * the tool is opened again to see that the own image is still listed. The helpers find list items
 * by image URL, and board views by identity with their IPastePic tag.
 */
package com.torbelor.psmaster.smearphoto;

import static com.torbelor.psmaster.smearphoto.SmearTestSupport.*;
import static com.torbelor.psmaster.smearphoto.TextPasteActivityTest.openTool;
import static com.torbelor.psmaster.smearphoto.TextPasteActivityTest.png;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.model.Image;
import com.torbelor.buguabase.ui.BuguaRecyclerViewAdapter;
import com.torbelor.model.ps.IPastePic;
import com.torbelor.psmaster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.torbelor.psmaster.webfile.WebFileService;

import server.ReplacementServer;

/**
 * Job E3: from the smear hub's sticker tool, a library sticker (from the server) and an own image
 * (picked and cut out) are pasted, moved and scaled, and drawn onto the photo; the own image is
 * listed again from local_paste_image the next time the tool opens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagePasteActivityTest {
    /** The server's images are solid, in a colour taken from their name. */
    private static final int STICKER = 0xff000000 | ("pi21".hashCode() & 0xffffff);

    @Test
    public void aLibraryStickerAndAnOwnImageArePastedMovedScaledAndKept() throws Exception {
        ReplacementServer.start();
        Bitmap white = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        white.eraseColor(Color.WHITE);
        ActivityController<SmearPhotoActivity> hub = openHub(png("photo.png", white));
        // MainActivity starts the download service at launch.
        Robolectric.setupService(WebFileService.class);
        ImagePasteActivity paste = openTool(hub.get(), 2, ImagePasteActivity.class);
        final ViewGroup board = (ViewGroup) paste.findViewById(R.id.board);
        await(() -> board.getWidth() > 0);
        // Maps board pixels to photo pixels. For example, an 800 px wide board gives 0.5, so photo
        // x 80 is board x 160 (80 / 0.5).
        float scale = 400f / board.getWidth();

        click(paste.findViewById(R.id.btnShowPasteLib));
        RecyclerView images = (RecyclerView) paste.findViewById(R.id.imagePasteRecyclerView);
        // The list fills asynchronously, so this polls until exactly one item's URL ends with
        // pi21.png.
        await(() -> items(images, "pi21.png").size() == 1);
        items(images, "pi21.png").get(0).onClick(null);
        await(() -> pics(board).size() == 1);
        // Each sticker view carries its IPastePic as its tag. This object is kept so its view can
        // be found again later, whatever order the board holds its views in.
        IPastePic stickerPic = (IPastePic) pics(board).get(0).getTag();

        // The own image: the "add" tile opens the picker, the picked photo goes to the cut-out screen.
        Bitmap blue = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        File own = png("own.png", blue);
        // No own image is listed before the pick; position 1 of the adapter holds the add tile
        // that the next line clicks.
        assertEquals(0, localItems(images).size());
        ((AddLocalPasteViewModel) adapter(images).getItem(1)).onClick(null);
        // The add tile started the picker for a result. The test answers it with one Image
        // pointing at own.png.
        ShadowActivity.IntentForResult picker = shadowOf(paste).getNextStartedActivityForResult();
        ArrayList<Image> picked = new ArrayList<>();
        picked.add(new Image(1, "own.png", own.getPath()));
        shadowOf(paste).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(ImagePicker.EXTRA_SELECTED_IMAGES, picked));
        // The picked file then goes to the cut-out screen as "imageFile". Its answer gives back
        // the same file as "faceFile", so the pasted own image stays solid blue.
        ShadowActivity.IntentForResult capture = shadowOf(paste).getNextStartedActivityForResult();
        assertEquals(own, capture.intent.getSerializableExtra("imageFile"));
        shadowOf(paste).receiveResult(capture.intent, Activity.RESULT_OK, new Intent().putExtra("faceFile", own));
        await(() -> localItems(images).size() == 1);
        localItems(images).get(0).onClick(null);
        await(() -> pics(board).size() == 2);

        // Moved by dragging; the sticker halved with the resize handle.
        IPastePic ownPic = (IPastePic) pics(board).get(pics(board).get(0).getTag() == stickerPic ? 1 : 0).getTag();
        // Targets are photo pixels divided by scale, giving board pixels. For example, on an 800
        // px board the sticker's centre goes to (160, 200) and the own image's centre to (640,
        // 200).
        drag(viewOf(board, stickerPic), stickerPic.getCenter(), (int) (80 / scale), (int) (100 / scale));
        drag(viewOf(board, ownPic), ownPic.getCenter(), (int) (320 / scale), (int) (100 / scale));
        // The scale before resizing is the baseline; the check expects half of it, within 5%
        // (before / 20).
        float before = stickerPic.getScale();
        View sticker = viewOf(board, stickerPic);
        select(sticker);
        int[] at = new int[2];
        board.getLocationOnScreen(at);
        // The sticker's on-screen centre is the board's screen origin, plus half the sticker's
        // size, plus its drag translation.
        float cx = at[0] + sticker.getWidth() / 2f + sticker.getTranslationX();
        float cy = at[1] + sticker.getHeight() / 2f + sticker.getTranslationY();
        // The handle stroke starts 40 px right of the centre and ends 20 px right of it. Halving
        // the distance from the centre should halve the scale.
        stroke(board.findViewById(R.id.btnResize), cx + 40, cy, cx + 30, cy, cx + 20, cy);
        assertEquals(before / 2, stickerPic.getScale(), before / 20);

        click(paste.findViewById(R.id.btnApply));
        waitFinished(paste);
        Bitmap result = reshow(hub);
        // Exact equality works here because the photo is a lossless PNG. The points are the two
        // targets the stickers were dragged to, and (200, 10) is a spot above both that must stay
        // white.
        assertEquals(STICKER, result.getPixel(80, 100));
        assertEquals(Color.BLUE, result.getPixel(320, 100));
        assertEquals(Color.WHITE, result.getPixel(200, 10));

        // Next time the own image is listed again.
        ImagePasteActivity again = openTool(hub.get(), 2, ImagePasteActivity.class);
        click(again.findViewById(R.id.btnShowPasteLib));
        RecyclerView list = (RecyclerView) again.findViewById(R.id.imagePasteRecyclerView);
        await(() -> items(list, "pi21.png").size() == 1);
        // The own image is listed again in the newly opened tool, next to the library sticker.
        assertEquals(1, localItems(list).size());
    }

    private static BuguaRecyclerViewAdapter adapter(RecyclerView list) {
        return (BuguaRecyclerViewAdapter) list.getAdapter();
    }

    /** The listed stickers whose image URL ends with the name. */
    private static List<PasteItemViewModel> items(RecyclerView list, String name) {
        List<PasteItemViewModel> found = new ArrayList<>();
        // Walks every data item, keeping only PasteItemViewModel items whose URI ends with name.
        // Other item types, such as the add tile, are skipped, and an empty name keeps every
        // sticker item.
        for (int i = 0; i < adapter(list).getDataCount(); i++) {
            Object item = adapter(list).getItem(i);
            if (item instanceof PasteItemViewModel
                    && ((PasteItemViewModel) item).getImageUri().toString().endsWith(name)) {
                found.add((PasteItemViewModel) item);
            }
        }
        return found;
    }

    /** The listed own images (not from the server). */
    private static List<PasteItemViewModel> localItems(RecyclerView list) {
        List<PasteItemViewModel> found = new ArrayList<>();
        for (PasteItemViewModel item : items(list, "")) {
            // Own images are told apart from library stickers by a URI that does not start with
            // "http".
            if (!item.getImageUri().toString().startsWith("http")) {
                found.add(item);
            }
        }
        return found;
    }

    /** The sticker views on the board. */
    private static List<View> pics(ViewGroup board) {
        // The sticker views are children of the board's first child, not of the board itself.
        ViewGroup container = (ViewGroup) board.getChildAt(0);
        List<View> views = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            views.add(container.getChildAt(i));
        }
        return views;
    }

    private static View viewOf(ViewGroup board, IPastePic pic) {
        for (View view : pics(board)) {
            // Compared by identity (==), because the tag is the very IPastePic object the test
            // holds.
            if (view.getTag() == pic) {
                return view;
            }
        }
        throw new AssertionError("no view for " + pic);
    }

    /**
     * A press and a cancel 400 ms later at the same point, with no movement, so the sticker is
     * touched without being moved.
     */
    private static void select(View pic) {
        pic.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        pic.dispatchTouchEvent(MotionEvent.obtain(0, 400, MotionEvent.ACTION_CANCEL, 0, 0, 0));
        idle();
    }

    /** Drags the sticker so that its centre goes to (x, y) on the board. */
    private static void drag(View pic, com.torbelor.model.ps.BuguaPoint from, int x, int y) {
        // A three-point stroke: from the current centre, through the halfway point, to the target.
        // For example, going from (100, 100) to (40, 50) passes (70, 75).
        stroke(pic, from.getX(), from.getY(), (from.getX() + x) / 2f, (from.getY() + y) / 2f, x, y);
    }
}
