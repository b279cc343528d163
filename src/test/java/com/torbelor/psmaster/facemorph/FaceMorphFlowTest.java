package com.torbelor.psmaster.facemorph;

import static com.torbelor.psmaster.smearphoto.TextPastePresenterTest.immediateSchedulers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.EditText;

import com.torbelor.model.file.BuguaFile;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.dagger.component.ComponentManager;
import com.torbelor.psmaster.main.MainActivity;

import com.torbelor.psmaster.result.ResultActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import rx.android.plugins.RxAndroidPlugins;
import rx.android.schedulers.AndroidSchedulers;
import rx.plugins.RxJavaHooks;

/**
 * Draft (needs the Dagger graph and MainActivity to compile): MainActivity's face-morph entry ->
 * crop (FaceMorphActivity) -> name (FaceMorphSecondActivity) -> GIF in ResultActivity.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceMorphFlowTest {
    private Application app;

    @Before
    public void setUp() {
        immediateSchedulers();
        app = RuntimeEnvironment.getApplication();
        ComponentManager.init(app);
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
        RxAndroidPlugins.getInstance().reset();
        AndroidSchedulers.reset();
    }

    @Test
    public void pickedPhotoAndNameEndInResultWithAGif() throws Exception {
        File photo = new File(app.getCacheDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent pick = new MainActivity.FaceMorphNextIntent().createIntent(app, photo);
        FaceMorphActivity crop = Robolectric.buildActivity(FaceMorphActivity.class, pick).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        crop.findViewById(R.id.btnOk).performClick();
        assertTrue(crop.isFinishing());

        Intent second = shadowOf(crop).getNextStartedActivity();
        assertEquals(FaceMorphSecondActivity.class.getName(), second.getComponent().getClassName());
        FaceMorphSecondActivity morph = Robolectric.buildActivity(FaceMorphSecondActivity.class, second).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) morph.findViewById(R.id.et)).setText("小明");
        morph.findViewById(R.id.start).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent result = shadowOf(morph).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        BuguaFile gif = result.getParcelableExtra("resultFile");
        assertTrue(gif.getFile().getName().endsWith(".gif"));
        assertTrue(gif.getFile().length() > 0);
    }

    @Test
    public void noPhotoSaysSoAndMakesNothing() {
        Intent pick = FaceMorphActivityStarter.getIntent(app, new File(app.getCacheDir(), "none.jpeg").getPath());
        FaceMorphActivity crop = Robolectric.buildActivity(FaceMorphActivity.class, pick).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(app.getString(R.string.image_crop_error), ShadowToast.getTextOfLatestToast());
        assertTrue(crop.isFinishing());
        assertNull(shadowOf(crop).getNextStartedActivity());
    }
}
