package com.torbelor.psmaster.doutu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.torbelor.psmaster.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * M13: the emotion picker shows the saved emotions; up to four are picked and a fifth is refused.
 * The picker has no host screen in the tree: a plain activity holds it, as its host would.
 */
@RunWith(RobolectricTestRunner.class)
public class EmotionPickFragmentTest {

    static EmotionPickFragment openPicker(FragmentActivity host) {
        EmotionPickFragment picker = new EmotionPickFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, picker).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return picker;
    }

    /** The first page: the one-sentence and album buttons, then the picked and the recent emotions. */
    static ViewGroup firstPage(EmotionPickFragment picker) {
        for (Fragment page : picker.getChildFragmentManager().getFragments()) {
            if (page instanceof EmotionPickPageFragment && page.getArguments().getBoolean("hasExtra")) {
                return (ViewGroup) page.getView();
            }
        }
        throw new AssertionError("no first page");
    }

    @Test
    public void picksUpToFourSavedEmotionsAndRefusesTheFifth() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        for (int i = 0; i < 5; i++) {
            File file = new File(host.getFilesDir(), "emotion" + i + ".png");
            Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            EmotionLocalDataSource.getInstance(host).addFile(file);
        }

        ViewGroup page = firstPage(openPicker(host));
        assertEquals(2 + 5, page.getChildCount());
        for (int i = 2; i < 7; i++) {
            page.getChildAt(i).performClick();
        }
        PickImageManager manager = PickImageManager.getInstance(host, 4);
        assertEquals(4, manager.getSelectedCount());
        assertEquals(host.getString(R.string.over_pic_count, 4), ShadowToast.getTextOfLatestToast());
        // the check mark shows on the picked ones only
        ViewGroup fifth = (ViewGroup) page.getChildAt(6);
        assertEquals(View.GONE, fifth.getChildAt(1).getVisibility());
        assertEquals(View.VISIBLE, ((ViewGroup) page.getChildAt(2)).getChildAt(1).getVisibility());

        // tapping a picked one again frees its place for the fifth
        page.getChildAt(2).performClick();
        fifth.performClick();
        assertEquals(4, manager.getSelectedCount());
        assertTrue(fifth.getChildAt(1).getVisibility() == View.VISIBLE);
    }
}
