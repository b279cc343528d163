package com.torbelor.psmaster.facemorph;

import static com.torbelor.psmaster.smearphoto.TextPastePresenterTest.immediateSchedulers;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import com.torbelor.model.file.BuguaFile;
import com.torbelor.model.file.FileManager;
import com.torbelor.model.file.FileSource;
import com.torbelor.model.ps.facemorph.FaceMorphContract;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.opencv.core.Point;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

import rx.android.plugins.RxAndroidPlugins;
import rx.android.schedulers.AndroidSchedulers;
import rx.plugins.RxJavaHooks;

/**
 * Face morph (T13): a photo and a typed name become a GIF through ffmpeg. The screens wait for
 * the Dagger graph, so the presenter is joined to a FaceMorphView here as the second screen does.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceMorphPresenterTest {
    private BuguaFile result;

    @After
    public void tearDown() {
        RxJavaHooks.reset();
        RxAndroidPlugins.getInstance().reset();
        AndroidSchedulers.reset();
    }

    @Test
    public void photoAndNameBecomeAGif() throws Exception {
        immediateSchedulers();
        Application app = RuntimeEnvironment.getApplication();
        final FaceMorphView morphView = new FaceMorphView(app);
        EditText editText = new EditText(app);
        editText.measure(View.MeasureSpec.makeMeasureSpec(448, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        editText.layout(0, 0, 448, 60);

        FaceMorphPresenter presenter = new FaceMorphPresenter(
                new FaceMorphModule().provideHamProcessing(app), new FileManager(app));
        presenter.attachView(new FaceMorphContract.View() {
            @Override
            public void showFaces(List<Point> facialPoints, List<Point> templatePoints,
                                  Bitmap srcBitmap, Bitmap templateBitmap, List<Integer> triIndices) {
                morphView.setBitmaps(srcBitmap, templateBitmap);
                morphView.setPoints(facialPoints, templatePoints);
                morphView.setTris(triIndices);
            }

            @Override
            public void showResultFile(BuguaFile file) {
                result = file;
            }

            @Override
            public void drawOverlay(Canvas canvas, float progress) {
                morphView.drawFrame(canvas, progress);
            }

            @Override public void showLoading(boolean cancelable) { }
            @Override public void hideLoading() { }
        });

        Bitmap photo = Bitmap.createBitmap(448, 548, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GREEN);
        presenter.morphFace(photo, app, "小明", editText);

        assertNotNull(result);
        assertEquals(FileSource.FACE_MORPH, result.getFileDesc().getFileSource());
        File gif = result.getFile();
        byte[] header = new byte[6];
        try (FileInputStream in = new FileInputStream(gif)) {
            assertEquals(6, in.read(header));
        }
        assertArrayEquals("GIF89a".getBytes("US-ASCII"), header);
        // The animal image (448×548) with the caption band under it.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(gif.getPath(), options);
        assertEquals(448, options.outWidth);
        assertEquals(608, options.outHeight);
    }
}
