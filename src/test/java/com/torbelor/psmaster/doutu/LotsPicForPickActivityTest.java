/*
 * Drives the picker's one-sentence path from start to finish. A plain activity hosts the emotion
 * picker through EmotionPickFragmentTest's helpers, and the first button on the picker's first
 * page starts LotsPicForPickActivity for a result. That activity is built from the very intent the
 * host recorded. The test types a sentence, waits for the generated set and picks within the
 * four-item limit. It then finishes and feeds the result intent back to the host, so that the
 * picker's first page can be counted again.
 */
package com.torbelor.psmaster.doutu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.EditText;

import com.torbelor.psmaster.R;

import java.io.File;
import java.util.HashSet;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.ReplacementServer;

/** M14: the picker's one-sentence button makes a set from typed text; the chosen ones come back to the picker. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LotsPicForPickActivityTest {
    @BeforeClass
    public static void startServer() {
        ReplacementServer.start();
    }

    @Test
    public void typedSentenceGivesASetWhoseChosenOnesReturnToThePicker() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EmotionPickFragment picker = EmotionPickFragmentTest.openPicker(host);
        EmotionPickFragmentTest.firstPage(picker).getChildAt(0).performClick();
        // The picker launches through its host, so the request is read from the host's shadow. The
        // same intent builds the set screen below and later routes the result back to the host.
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(LotsPicForPickActivity.class.getName(), request.intent.getComponent().getClassName());

        final LotsPicForPickActivity lots = Robolectric.buildActivity(LotsPicForPickActivity.class, request.intent).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) lots.findViewById(android.R.id.content)).getChildAt(0);
        // In the editor, child 1 is the text field and child 2 the button that makes the set.
        ViewGroup editor = (ViewGroup) root.getChildAt(0);
        // nothing typed: refused
        editor.getChildAt(2).performClick();
        assertEquals(lots.getString(R.string.not_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) editor.getChildAt(1)).setText("收到");
        editor.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        final LotsPicForPicFragment set = (LotsPicForPicFragment) lots.getSupportFragmentManager().findFragmentById(R.id.result_container);
        final BuguaRecyclerViewAdapter adapter = (BuguaRecyclerViewAdapter) set.recyclerView.getAdapter();
        // The set counts as ready only when the adapter has items and every item carries a
        // generated picture. Without the empty check, an adapter with no items would pass the loop
        // at once.
        DoutuTests.await(() -> {
            if (adapter.getItemsCount() == 0) return false;
            for (Object item : adapter.getItems()) {
                if (((LotsPicForPickItemViewModel) item).getPicModel() == null) return false;
            }
            return true;
        });
        DoutuTests.layout(set.recyclerView);

        // four may be chosen, a fifth is refused; the finish button counts them
        for (int i = 0; i < 5; i++) {
            DoutuTests.row(set.recyclerView, i).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Taps on rows 0 to 3 pick them, and the fifth tap, on row 4, raises the refusal toast.
        assertEquals("不能选择更多了", ShadowToast.getTextOfLatestToast());
        // Tapping rows 0 and 1 again unpicks them, so rows 2 and 3 stay chosen and the finish
        // label is formatted with the count 2.
        DoutuTests.row(set.recyclerView, 0).performClick();
        DoutuTests.row(set.recyclerView, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup buttons = (ViewGroup) root.getChildAt(2);
        assertEquals(lots.getString(R.string.lots_images_finish, 2),
                ((android.widget.TextView) buttons.getChildAt(0)).getText().toString());

        buttons.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(lots.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(lots).getResultCode());
        Intent result = shadowOf(lots).getResultIntent();
        // The returned set must equal one LocalPickEmotionModel per file of rows 2 and 3, the two
        // still chosen, and each of those files must exist on disk.
        HashSet<?> chosen = (HashSet<?>) result.getSerializableExtra("result");
        HashSet<LocalPickEmotionModel> expected = new HashSet<>();
        for (int i = 2; i < 4; i++) {
            File file = ((LotsPicForPickItemViewModel) adapter.getItems().get(i)).getPicModel().getFile();
            assertTrue(file.exists());
            expected.add(new LocalPickEmotionModel(file));
        }
        assertEquals(expected, chosen);

        // back in the picker the two show on its first page after its two buttons
        shadowOf(host).receiveResult(request.intent, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2 + 2, EmotionPickFragmentTest.firstPage(picker).getChildCount());
    }
}
