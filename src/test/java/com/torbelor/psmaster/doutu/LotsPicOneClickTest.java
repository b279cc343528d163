/*
 * Exercises the one-sentence image grid reached from the meme feed. makeGrid walks from the feed's
 * tool row, through the entry form, to the result screen. It returns that screen's grid fragment
 * once every cell has a generated file. The tests then check the nine images' pixels and the
 * preview, and the title bar's new-batch and back buttons. They also check the long-press path
 * into EmotionDetailActivity and on to the caption screen, how a deleted file shifts the pager's
 * position, and that sending a remote image records it among the recent emotions.
 */
package com.torbelor.psmaster.doutu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.torbelor.psmaster.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import server.ReplacementServer;

/**
 * M11: the feed's one-sentence tool makes a grid of images from server templates that preview;
 * M15: a long press opens them in the detail pager, whose edit button opens the caption screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LotsPicOneClickTest {
    @BeforeClass
    public static void startServer() {
        ReplacementServer.start();
    }

    /** Taps the tool on the feed, types the sentence and shows the grid once all its images are made. */
    private static LotsPicOneClickResultFragment makeGrid(String sentence) throws Exception {
        FightFragment feed = FightFragmentTest.openFeed();
        RecyclerView feedList = (RecyclerView) feed.getView().findViewById(R.id.recycler_view);
        // The feed must load past its two fixed rows, the top block and the tool row, before row 1
        // can be laid out and its third child, the one-sentence tool, tapped.
        DoutuTests.await(() -> feedList.getAdapter().getItemCount() > 2);
        DoutuTests.layout(feedList);
        ViewGroup tools = (ViewGroup) DoutuTests.row(feedList, 1);
        tools.getChildAt(2).performClick();
        // Each screen is started by the one before it, so the next activity is built from the
        // intent its predecessor recorded rather than from a hand-made one.
        LotsPicOneClickEntryActivity entry = Robolectric.buildActivity(LotsPicOneClickEntryActivity.class,
                shadowOf(feed.getActivity()).getNextStartedActivity()).setup().get();

        // In the form, child 0 is the sentence field and child 1 the button that opens the result
        // screen.
        ViewGroup form = (ViewGroup) ((ViewGroup) entry.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText(sentence);
        form.getChildAt(1).performClick();
        LotsPicOneClickResultActivity result = Robolectric.buildActivity(LotsPicOneClickResultActivity.class,
                shadowOf(entry).getNextStartedActivity()).setup().get();

        final LotsPicOneClickResultFragment grid = (LotsPicOneClickResultFragment)
                result.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        final BuguaRecyclerViewAdapter adapter = (BuguaRecyclerViewAdapter) grid.recyclerView.getAdapter();
        // Cells are filled asynchronously. The wait ends only when the adapter is non-empty and no
        // cell lacks its picture model, so an empty first pass does not count as done.
        DoutuTests.await(() -> {
            if (adapter.getItemsCount() == 0) return false;
            for (Object item : adapter.getItems()) {
                if (((LotsPicItemViewModel) item).getPicModel() == null) return false;
            }
            return true;
        });
        // Layout is forced so that rows exist as views and can be found and tapped by position.
        DoutuTests.layout(grid.recyclerView);
        return grid;
    }

    @Test
    public void sentenceGivesAGridOfImagesThatPreview() throws Exception {
        LotsPicOneClickResultFragment grid = makeGrid("今天也要开心");
        BuguaRecyclerViewAdapter adapter = (BuguaRecyclerViewAdapter) grid.recyclerView.getAdapter();
        // Each sentence yields nine cells, each backed by a png file.
        assertEquals(9, adapter.getItemsCount());
        for (Object item : adapter.getItems()) {
            File png = ((LotsPicItemViewModel) item).getPicModel().getFile();
            assertTrue(png.getName().endsWith(".png"));
            // the template's one colour, with the sentence written over it
            Bitmap bitmap = BitmapFactory.decodeFile(png.getPath());
            // The colour at (10,10) is taken as the template's background. The scan starts at
            // (4,4) and stops at the first pixel that differs. If no pixel differs, the assertion
            // fails with the file's name as its message.
            int background = bitmap.getPixel(10, 10);
            boolean written = false;
            for (int y = 4; y < bitmap.getHeight() && !written; y++) {
                for (int x = 4; x < bitmap.getWidth() && !written; x++) {
                    written = bitmap.getPixel(x, y) != background;
                }
            }
            assertTrue(png.getName(), written);
        }

        // a tap shows the image in the preview, which keeps it among the recent emotions
        DoutuTests.row(grid.recyclerView, 4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, grid.getActivity().findViewById(R.id.jgznewpic_container).getVisibility());
        // The preview stores the shown image, so the first emotion of the first keyboard folder
        // must carry row 4's file as its local Uri.
        Emotion recent = EmotionLocalDataSource.getInstance(grid.getActivity()).getKeyboardFolders().get(0).getEmotions().get(0);
        assertEquals(Uri.fromFile(((LotsPicItemViewModel) adapter.getItems().get(4)).getPicModel().getFile()), recent.getLocalUri());
    }

    @Test
    public void titleBarGivesAnotherBatchAndGoesBack() throws Exception {
        LotsPicOneClickResultFragment grid = makeGrid("加油");
        BuguaRecyclerViewAdapter adapter = (BuguaRecyclerViewAdapter) grid.recyclerView.getAdapter();
        List<File> first = new ArrayList<>();
        for (Object item : adapter.getItems()) first.add(((LotsPicItemViewModel) item).getPicModel().getFile());

        // 换一批: nine new images in place of the first set
        grid.getActivity().findViewById(R.id.right_corner_btn).performClick();
        // The batch counts as replaced only when every cell has a picture and none of the files is
        // one recorded from the first batch.
        DoutuTests.await(() -> {
            for (Object item : adapter.getItems()) {
                LotsPicResultPicModel pic = ((LotsPicItemViewModel) item).getPicModel();
                if (pic == null || first.contains(pic.getFile())) return false;
            }
            return true;
        });
        assertEquals(9, adapter.getItemsCount());

        // The title bar's menu button closes the result screen.
        grid.getActivity().findViewById(R.id.menu).performClick();
        assertTrue(grid.getActivity().isFinishing());
    }

    @Test
    public void longPressOpensTheDetailPagerWhoseEditOpensTheCaptionScreen() throws Exception {
        LotsPicOneClickResultFragment grid = makeGrid("晚安");
        BuguaRecyclerViewAdapter adapter = (BuguaRecyclerViewAdapter) grid.recyclerView.getAdapter();
        // performLongClick returns true only when a long-click listener handled the press. The
        // detail screen must then open on all nine images, positioned at the pressed row 2.
        assertTrue(DoutuTests.row(grid.recyclerView, 2).performLongClick());
        Intent detailIntent = shadowOf(grid.getActivity()).getNextStartedActivity();
        assertEquals(EmotionDetailActivity.class.getName(), detailIntent.getComponent().getClassName());

        EmotionDetailActivity detail = Robolectric.buildActivity(EmotionDetailActivity.class, detailIntent).setup().get();
        ViewPager pager = (ViewPager) detail.findViewById(R.id.view_pager);
        assertEquals(9, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());

        // swipe on to the next image and edit it: the caption screen opens on that image's file
        pager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.btn_edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The edit intent must carry the path of row 3's file, the page the pager was moved to,
        // rather than that of the originally pressed row 2.
        Intent edit = shadowOf(detail).getNextStartedActivity();
        assertEquals(CombCustomLocalActivity.class.getName(), edit.getComponent().getClassName());
        File fourth = ((LotsPicItemViewModel) adapter.getItems().get(3)).getPicModel().getFile();
        assertEquals(fourth.getPath(), edit.getStringExtra("localPath"));
    }

    @Test
    public void longPressPastAMissingImageOpensThePressedOne() throws Exception {
        LotsPicOneClickResultFragment grid = makeGrid("晚安");
        BuguaRecyclerViewAdapter adapter = (BuguaRecyclerViewAdapter) grid.recyclerView.getAdapter();
        // The file behind row 0 is removed from disk while its cell stays in the grid.
        assertTrue(((LotsPicItemViewModel) adapter.getItems().get(0)).getPicModel().getFile().delete());
        assertTrue(DoutuTests.row(grid.recyclerView, 2).performLongClick());
        EmotionDetailActivity detail = Robolectric.buildActivity(EmotionDetailActivity.class,
                shadowOf(grid.getActivity()).getNextStartedActivity()).setup().get();
        ViewPager pager = (ViewPager) detail.findViewById(R.id.view_pager);
        // the missing first image is left out, so the pressed third one is now the second page
        assertEquals(8, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void sendKeepsARemoteEmotionAmongTheRecentOnes() throws Exception {
        // The detail screen is opened directly with one remote image detail, so no grid and no
        // generated file are involved.
        String url = "http://cdn.example/img/e5001.png";
        ArrayList<ImageDetail> details = new ArrayList<>();
        details.add(ImageDetail.create(User2.create(1, "a", null), url, Source.create(SourceType.UNKNOWN, "")));
        EmotionDetailActivity detail = Robolectric.buildActivity(EmotionDetailActivity.class,
                EmotionDetailActivity.createIntent(RuntimeEnvironment.getApplication(), details, 0)).setup().get();
        detail.findViewById(R.id.btn_send).performClick();

        // the save runs on the background thread; a later task there marks it done
        AtomicBoolean done = new AtomicBoolean();
        BackgroundThread.post(() -> done.set(true));
        DoutuTests.await(done::get);
        List<Uri> recent = new ArrayList<>();
        // Recent emotions are compared by getUri here, because the kept entry points at the remote
        // URL rather than at a local file.
        for (Emotion e : EmotionLocalDataSource.getInstance(RuntimeEnvironment.getApplication())
                .getKeyboardFolders().get(0).getEmotions()) recent.add(e.getUri());
        assertTrue(recent.toString(), recent.contains(Uri.parse(url)));
    }
}
