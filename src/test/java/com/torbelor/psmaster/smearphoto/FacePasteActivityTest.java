package com.torbelor.psmaster.smearphoto;

import static com.torbelor.psmaster.smearphoto.SmearTestSupport.*;
import static com.torbelor.psmaster.smearphoto.TextPasteActivityTest.binding;
import static com.torbelor.psmaster.smearphoto.TextPasteActivityTest.openTool;
import static com.torbelor.psmaster.smearphoto.TextPasteActivityTest.png;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbelor.buguabase.ui.BuguaRecyclerViewAdapter;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.databinding.ActivityFacePasteBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import com.torbelor.psmaster.webfile.WebFileService;

import java.util.ArrayList;
import java.util.List;

import server.ReplacementServer;

/**
 * Job E4: from the smear hub's face tool, the painted face area is blurred and a library face
 * (listed from the server) is pasted onto the photo.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FacePasteActivityTest {
    /** The server's images are solid, in a colour taken from their name. */
    private static final int FACE = 0xff000000 | ("pi41".hashCode() & 0xffffff);

    @Test
    public void theFaceAreaIsBlurredAndALibraryFaceIsPasted() throws Exception {
        ReplacementServer.start();
        // Black and white stripes 20 pixels wide: blurred, they turn grey.
        Bitmap stripes = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 200; y++) {
                stripes.setPixel(x, y, x % 40 < 20 ? Color.BLACK : Color.WHITE);
            }
        }
        ActivityController<SmearPhotoActivity> hub = openHub(png("photo.png", stripes));
        // MainActivity starts the download service at launch.
        Robolectric.setupService(WebFileService.class);
        FacePasteActivity face = openTool(hub.get(), 1, FacePasteActivity.class);
        final ActivityFacePasteBinding binding = binding(face.findViewById(R.id.pathBlurView));
        await(() -> binding.pathBlurPreview.getOriginBitmap() != null && binding.pathBlurPreview.getWidth() > 0);

        // 橡皮 across the left part of a low row, then 模糊 across the same part of the middle row.
        float scale = binding.pathBlurPreview.getWidth() / 400f;
        click(byText(binding.getRoot(), face.getString(R.string.sticker_eraser)));
        stroke(binding.pathBlurPreview, 20 * scale, 170 * scale, 60 * scale, 170 * scale, 100 * scale, 170 * scale);
        click(byText(binding.getRoot(), face.getString(R.string.sticker_blur)));
        stroke(binding.pathBlurPreview, 20 * scale, 100 * scale, 60 * scale, 100 * scale, 100 * scale, 100 * scale);

        click(byText(binding.getRoot(), face.getString(R.string.sticker_face_preview)));
        RecyclerView faces = (RecyclerView) binding.pasteSectionPreview.findViewById(R.id.imagePasteRecyclerView);
        await(() -> faceItem(faces) != null);
        // A tap downloads the face, which is pasted once it is there.
        final ViewGroup pics = (ViewGroup) binding.previewContainer.getChildAt(0);
        faceItem(faces).onClick(null);
        await(() -> pics.getChildCount() == 1);

        click(byText(binding.getRoot(), face.getString(R.string.done)));
        waitFinished(face);

        Bitmap result = reshow(hub);
        // Grey where 模糊 went, the stripes sharp under 橡皮 and at the top, the face pasted.
        int painted = grey(result, 100);
        int untouched = grey(result, 5);
        int erased = grey(result, 170);
        assertTrue(painted + " grey pixels, untouched " + untouched, painted > untouched + 15);
        assertTrue(erased + " grey pixels under the eraser, untouched " + untouched, erased < untouched + 5);
        assertTrue(TextPasteActivityTest.count(result, FACE, true) > 1000);

        // Next time the face is listed first among the recent ones, besides its own section.
        FacePasteActivity again = openTool(hub.get(), 1, FacePasteActivity.class);
        RecyclerView list = (RecyclerView) again.findViewById(R.id.imagePasteRecyclerView);
        await(() -> faceItems(list).size() == 2);
        assertSame(faceItems(list).get(0), ((BuguaRecyclerViewAdapter) list.getAdapter()).getItem(1));
    }

    private static int grey(Bitmap bitmap, int row) {
        int grey = 0;
        for (int x = 30; x < 90; x++) {
            int red = Color.red(bitmap.getPixel(x, row));
            grey += red > 60 && red < 200 ? 1 : 0;
        }
        return grey;
    }

    private static PasteItemViewModel faceItem(RecyclerView list) {
        List<PasteItemViewModel> items = faceItems(list);
        return items.isEmpty() ? null : items.get(0);
    }

    /** The listed copies of the library face. */
    private static List<PasteItemViewModel> faceItems(RecyclerView list) {
        BuguaRecyclerViewAdapter adapter = (BuguaRecyclerViewAdapter) list.getAdapter();
        List<PasteItemViewModel> found = new ArrayList<>();
        for (int i = 0; i < adapter.getDataCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof PasteItemViewModel
                    && ((PasteItemViewModel) item).getImageUri().toString().endsWith("pi41.png")) {
                found.add((PasteItemViewModel) item);
            }
        }
        return found;
    }

    private static View byText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = byText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
