/*
 * Tests the gallery pickers against a fake media store holding three images in two folders, two in
 * Camera and one in Download. Before each test, Fresco is set up and the fake provider is
 * registered. The first test picks in a folder, then moves to a preview screen, and the picker
 * returns both paths. The second test checks that the keyboard variant keeps its pick across
 * folder navigation and returns it on Back. The last test checks that recreating the keyboard
 * gallery leaves a single fragment.
 */
package com.torbelor.psmaster.doutu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.esafirm.imagepicker.features.ImageLoader;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.torbelor.psmaster.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

/** M16: gallery rows from MediaStore, pick in a folder, preview, result intent. */
@RunWith(RobolectricTestRunner.class)
public class SelectMorePicActivityTest {
    /**
     * A and B share the Camera folder and C sits alone in Download, so the folder list has two
     * rows and Camera counts 2.
     */
    private static final String A = "/sdcard/DCIM/Camera/a.jpg";
    private static final String B = "/sdcard/DCIM/Camera/b.jpg";
    private static final String C = "/sdcard/Download/c.png";

    /** The device's media store, holding the rows made in the test. */
    static class Gallery extends ContentProvider {
        private final Cursor images;

        Gallery(Cursor images) {
            this.images = images;
        }

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return MediaStore.Images.Media.EXTERNAL_CONTENT_URI.equals(uri) ? images : null;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void galleryRows() {
        Application app = RuntimeEnvironment.getApplication();
        Fresco.initialize(app);
        // Each row gives its values in ImageLoader.PROJECTION's column order, so the four values
        // per row must line up with that array.
        MatrixCursor cursor = new MatrixCursor(ImageLoader.PROJECTION);
        cursor.addRow(new Object[]{3, "a.jpg", A, "Camera"});
        cursor.addRow(new Object[]{2, "b.jpg", B, "Camera"});
        cursor.addRow(new Object[]{1, "c.png", C, "Download"});
        // MediaStore URIs use the "media" authority, so registering under it routes the
        // activities' image queries to Gallery.
        ShadowContentResolver.registerProviderInternal("media", new Gallery(cursor));
    }

    @Test
    public void pickInFolderThenPreviewReturnsSelectedPaths() {
        Application app = RuntimeEnvironment.getApplication();
        // The 2 passed here is the second value of the done label checked further down.
        SelectMorePicActivity activity = Robolectric.buildActivity(SelectMorePicActivity.class,
                SelectMorePicActivity.newIntent(app, false, 2)).setup().get();
        ListView folders = (ListView) activity.findViewById(R.id.folder_list);
        // Two folder rows, Camera then Download, each labelled with its image count, as in "Camera
        // (2)".
        assertEquals(2, folders.getAdapter().getCount());
        assertEquals("Camera (2)", folders.getAdapter().getItem(0));
        // With nothing picked, submit stays disabled.
        assertFalse(activity.findViewById(R.id.btn_submit).isEnabled());

        // Opening folder 0, Camera, fills the grid with its two images.
        folders.performItemClick(null, 0, 0);
        GridView grid = (GridView) activity.findViewById(R.id.gv);
        assertEquals(2, grid.getAdapter().getCount());
        // Builds a fresh cell for position 0 and clicks its check box; the submit state that
        // follows shows the pick reached the activity, not only this cell.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.check_box_select).performClick();
        TextView submit = (TextView) activity.findViewById(R.id.btn_submit);
        assertTrue(submit.isEnabled());
        assertEquals(activity.getString(R.string.select_pic_done_count, 1, 2), submit.getText().toString());

        // Tapping the second image opens the preview on it; selecting it there and pressing done submits both.
        grid.performItemClick(null, 1, 1);
        ShadowActivity shadow = shadowOf(activity);
        // Robolectric only records started activities, so the test builds the preview itself from
        // the recorded intent.
        Intent previewIntent = shadow.getNextStartedActivityForResult().intent;
        LocalImagePreviewActivity preview = Robolectric.buildActivity(LocalImagePreviewActivity.class,
                previewIntent).setup().get();
        // Runs posted main-thread work so the preview has laid out its index label.
        shadowOf(Looper.getMainLooper()).idle();
        // "2/2" means the tapped second image, counted from 1, out of the folder's two.
        assertEquals("2/2", ((TextView) preview.findViewById(R.id.current_index)).getText().toString());
        preview.findViewById(R.id.tv_selector).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife lets one click through per frame
        preview.findViewById(R.id.btn_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        // Hands the preview's result back to the picker as the system would, and the picker then
        // finishes with its own result.
        shadow.receiveResult(previewIntent, Activity.RESULT_OK, shadowOf(preview).getResultIntent());

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // A comes first because it was picked in the grid before B was picked in the preview.
        assertEquals(new ArrayList<>(Arrays.asList(A, B)),
                shadow.getResultIntent().getStringArrayListExtra("img_list"));
    }

    @Test
    public void keyboardGalleryReturnsPickedModelsAfterBackToRoot() {
        // Built with no intent; folder row 1 is Download, which holds only C.
        JGZSelectMorePicActivity activity = Robolectric.buildActivity(JGZSelectMorePicActivity.class).setup().get();
        ((ListView) activity.findViewById(R.id.folder_list)).performItemClick(null, 1, 1);
        GridView grid = (GridView) activity.findViewById(R.id.gv);
        assertEquals(1, grid.getAdapter().getCount());
        // In this picker, clicking the cell itself picks the image.
        grid.getAdapter().getView(0, null, grid).performClick();
        assertTrue(activity.findViewById(R.id.btn_submit).isEnabled());

        // A volume key leaves the folder open; the Back key goes up to the folder list.
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(View.VISIBLE, grid.getVisibility());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.GONE, grid.getVisibility());
        ((ListView) activity.findViewById(R.id.folder_list)).performItemClick(null, 1, 1);

        // Back leaves the folder first, then closes with the picks.
        activity.findViewById(R.id.btn_back).performClick();
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The expected set holds a model built from C's path, so the check relies on JGZImgModel's
        // equality and shows the pick survived leaving the folder.
        assertEquals(new HashSet<>(Arrays.asList(new JGZImgModel(C))),
                shadowOf(activity).getResultIntent().getSerializableExtra("result"));
    }

    @Test
    public void keyboardGalleryShowsOnePickerAfterRecreate() {
        // recreate destroys the activity and builds it again from its saved state.
        JGZSelectMorePicActivity activity = Robolectric.buildActivity(JGZSelectMorePicActivity.class)
                .setup().recreate().get();
        // One fragment means the restored picker is not joined by a second, newly added one.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
    }
}
