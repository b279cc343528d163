package com.torbelor.psmaster.doutu;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.torbelor.psmaster.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** M13: saved emotions show in the picker; up to four are picked and a fifth is refused. */
@RunWith(RobolectricTestRunner.class)
public class EmotionPickPageFragmentTest {
    @Test
    public void picksUpToFourSavedEmotionsAndRefusesTheFifth() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fresco.initialize(activity);
        EmotionLocalDataSource source = EmotionLocalDataSource.getInstance(activity);
        for (int i = 0; i < 5; i++) {
            File file = new File(activity.getFilesDir(), "emotion" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[]{1});
            }
            source.addFileToFolder(file, 7, i);
        }
        List<EmotionFolder> folders = source.getKeyboardFolders();
        List<Emotion> recent = folders.get(0).getEmotions();
        assertEquals(5, recent.size());
        assertEquals(5, folders.get(2).getEmotions().size());

        IPickEmotionModel[] models = new IPickEmotionModel[recent.size()];
        for (int i = 0; i < models.length; i++) {
            models[i] = new LocalPickEmotionModel(new File(recent.get(i).getLocalUri().getPath()));
        }
        EmotionPickPageFragment page = EmotionPickPageFragment.newInstance(models, false, R.string.no_recent_emotion, 4);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        ViewGroup grid = (ViewGroup) page.getView();
        for (int i = 0; i < 5; i++) {
            grid.getChildAt(i).performClick();
        }
        PickImageManager manager = PickImageManager.getInstance(activity, 4);
        assertEquals(4, manager.getSelectedCount());
        assertEquals(activity.getString(R.string.over_pic_count, 4), ShadowToast.getTextOfLatestToast());
        // Tapping a picked one again frees its place.
        grid.getChildAt(0).performClick();
        assertEquals(3, manager.getSelectedCount());
    }
}
