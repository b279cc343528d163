/*
 * Runs the works screen against an in-memory media store: a content provider under the authority
 * "media" answers queries and deletes from a static row list that each test refills. The first
 * test waits for the grid to list the two album pictures, checks its spacing, and opens the
 * preview and its share. It then deletes one picture in edit mode and one from the preview,
 * checking both the grid and the rows left. The second test seeds the stored upload list and a
 * picker result, then counts a fresh screen's cells.
 */
package com.torbelor.psmaster.myproduct;

import static com.torbelor.psmaster.AccountFlows.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.torbelor.psmaster.R;
import com.torbelor.psmaster.preview.AlbumPreviewActivity;
import com.torbelor.psmaster.share.ShareActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job T6: my works lists the pictures of the app's album folder, deletes one in edit mode and
 * shares one from the preview.
 */
@RunWith(RobolectricTestRunner.class)
public class MyProductTest {
    /** The media store's image rows: _id, _display_name, _data, bucket_display_name. */
    static final List<Object[]> ROWS = new ArrayList<>();

    /**
     * Backs the media store for these tests; it shares ROWS with the test, so a test can check
     * what a delete removed.
     */
    public static class MediaProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // MatrixCursor.addRow needs a row exactly as long as the projection, so the screen's
            // query must ask for the four columns in ROWS's order.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : ROWS) {
                // With selection arguments, only rows whose bucket equals the first argument are
                // kept: asking for the album bucket returns ids 1 and 2 and skips the Camera row.
                // Without arguments every row comes back.
                if (args == null || args[0].equals(row[3])) cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // The id is the URI's last path segment; a URI ending in /2 removes the row with id 2,
            // and the number removed is returned, 0 when none matches.
            long id = ContentUris.parseId(uri);
            int deleted = 0;
            for (Iterator<Object[]> it = ROWS.iterator(); it.hasNext(); ) {
                if ((Long) it.next()[0] == id) {
                    it.remove();
                    deleted++;
                }
            }
            return deleted;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUpAlbum() {
        // ROWS is static and outlives a test, so it is refilled here. Two rows sit in the album
        // bucket and one outside it, which the expected grid count of 2 depends on.
        ROWS.clear();
        ROWS.add(new Object[]{1L, "a.png", "/sdcard/P图大神/a.png", "P图大神"});
        ROWS.add(new Object[]{2L, "b.png", "/sdcard/P图大神/b.png", "P图大神"});
        ROWS.add(new Object[]{3L, "c.png", "/sdcard/DCIM/c.png", "Camera"});
        Robolectric.setupContentProvider(MediaProvider.class, "media");
    }

    /**
     * Idles the main looper before each check so results posted to it are delivered. 200 rounds
     * with a 25 ms sleep give about five seconds before the test fails, naming what it waited for.
     */
    private static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(25);
        }
        fail("timed out waiting for " + what);
    }

    @Test
    public void myWorksListsTheAlbumDeletesOneAndSharesOne() throws Exception {
        final MyProductActivity activity = Robolectric.buildActivity(MyProductActivity.class).setup().get();
        waitFor("the album", () -> activity.myProductRv.getAdapter() != null
                && activity.myProductRv.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();

        // the grid's columns are as wide as each other (to a pixel), the gap between them as wide as the edge
        View first = activity.myProductRv.findViewHolderForAdapterPosition(0).itemView;
        View second = activity.myProductRv.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(first.getWidth(), second.getWidth(), 1);
        assertEquals(first.getLeft(), second.getLeft() - first.getRight());

        // a tap opens the preview, which shares the picture shown
        click(activity.myProductRv.findViewHolderForAdapterPosition(0).itemView);
        Intent previewIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlbumPreviewActivity.class.getName(), previewIntent.getComponent().getClassName());
        // The preview is built from the very intent the grid sent, and its share must carry the
        // first picture's path.
        final AlbumPreviewActivity preview = Robolectric.buildActivity(AlbumPreviewActivity.class, previewIntent).setup().get();
        final ViewPager pager = (ViewPager) preview.findViewById(R.id.view_pager);
        waitFor("the preview pages", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        click(preview.findViewById(R.id.share_iv));
        Intent share = shadowOf(preview).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("/sdcard/P图大神/a.png", share.getStringExtra("com.torbelor.psmaster.share.pathStarterKey"));

        // edit mode: select the second picture and delete it from the media store
        click(activity.findViewById(R.id.edit));
        click(activity.myProductRv.findViewHolderForAdapterPosition(1).itemView);
        assertTrue(activity.findViewById(R.id.delete).isEnabled());
        click(activity.findViewById(R.id.delete));
        // The delete goes through the provider, so the grid shrinks to 1 and ROWS keeps ids 1 and
        // 3.
        waitFor("the deleted picture gone", () -> activity.myProductRv.getAdapter().getItemCount() == 1);
        assertEquals(2, ROWS.size());
        for (Object[] row : ROWS) assertTrue((Long) row[0] != 2L);

        // a delete from the preview (still on the first picture) reaches the list too
        click(preview.findViewById(R.id.delete_iv));
        // The preview still shows id 1, so deleting there leaves only the Camera row, and the
        // grid, which never listed that row, becomes empty.
        waitFor("the list after the preview's delete", () -> activity.myProductRv.getAdapter().getItemCount() == 0);
        assertEquals(1, ROWS.size());
    }

    @Test
    public void aPictureAddedAfterADeleteLeavesNoEmptyCell() {
        // After a delete the stored list ends in a comma, e.g. "a,".
        com.torbelor.psmaster.util.SPUtils.getInstance(org.robolectric.RuntimeEnvironment.getApplication())
                .putString("upImage", "/sdcard/P图大神/a.png,");
        MyProductActivity activity = Robolectric.buildActivity(MyProductActivity.class).setup().get();
        ArrayList<com.huantansheng.easyphotos.models.album.entity.Photo> picked = new ArrayList<>();
        picked.add(new com.huantansheng.easyphotos.models.album.entity.Photo("/sdcard/P图大神/b.png"));
        // Picture b arrives as the picker's result. A new screen then reads the stored list, so a
        // count of 2 means a and b, with no cell for the empty piece after the comma.
        shadowOf(activity).callOnActivityResult(101, android.app.Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", picked));
        MyProductActivity again = Robolectric.buildActivity(MyProductActivity.class).setup().get();
        assertEquals(2, ((android.support.v7.widget.RecyclerView) again.findViewById(R.id.gv)).getAdapter().getItemCount());
    }
}
