package com.torbelor.model.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import com.squareup.sqlbrite.SqlBrite;
import com.torbelor.buguabase.util.SharedPrefsWrapperFactory;
import com.torbelor.model.R;
import com.torbelor.model.file.FileManager;
import com.torbelor.model.ps.BuguaPoint;
import com.torbelor.model.ps.BuguaSize;
import com.torbelor.model.ps.photofilter.SmearPhotoFileFilterImpl;
import com.torbelor.model.template.db.TemplateDBHelper;
import com.torbelor.model.template.db.TemplateDBManager;
import com.torbelor.model.template.model.LocalFaceImage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** T8: a face cut out by a drawn path becomes a PNG with transparency and a local_face_image row. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceCapturePresenterTest {
    private Application app;
    private TemplateDBManager db;
    private FaceCapturePresenter presenter;
    private final CaptureView view = new CaptureView();

    static class CaptureView implements FaceCaptureContract.View {
        Bitmap face;
        File output;
        int hint;
        String toast;

        @Override public void showFaceImageFile(File imageFile) { }
        @Override public void hideFaceGuide() { }
        @Override public void showFaceFile(File faceFile) { }
        @Override public void showOutputFile(File outputFile) { output = outputFile; }
        @Override public void setPreviewSize(BuguaSize previewSize) { }
        @Override public void showFaceBitmap(Bitmap faceBitmap, BuguaPoint position) { face = faceBitmap; }
        @Override public void resetView() { }
        @Override public void clearFaceBitmap() { face = null; }
        @Override public void setDrawEnabled(boolean enabled) { }
        @Override public void drawPath(Path path, Paint paint, boolean isClearMode) { }
        @Override public void showFaceIndex(int faceIndex) { hint = faceIndex; }
        @Override public void showLoading(boolean cancelable) { }
        @Override public void hideLoading() { }
        @Override public void showToast(String text) { toast = text; }
        @Override public void showError(Throwable throwable) { toast = throwable.toString(); }
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // A grey picture with a red disc in the middle.
        Bitmap picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.GRAY);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        canvas.drawCircle(100, 100, 45, paint);
        File image = new File(app.getCacheDir(), "picture.jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }

        db = new TemplateDBManager(new TemplateDBHelper(app), SqlBrite.create());
        FaceCapturePresenterModule module = new FaceCapturePresenterModule(null, image, null, null);
        presenter = module.provideFacePresenter(new FileManager(app), db, app, new ContourClipOpenCV(),
                new SharedPrefsWrapperFactory(app), new SmearPhotoFileFilterImpl()).toBlocking().first();
        presenter.attachView(view);
        presenter.setImageSize(new BuguaSize(200, 200));
        presenter.showInitialState();
    }

    private List<LocalFaceImage> rows() {
        return db.queryLocalFaceImages().toBlocking().first();
    }

    @Test
    public void drawnPathCutsOutATransparentPngAndSavesARow() throws Exception {
        presenter.onDrawStart(new PointF(160, 100));
        for (int a = 10; a <= 360; a += 10) {
            double r = Math.toRadians(a);
            presenter.onDrawMove(new PointF((float) (100 + 60 * Math.cos(r)), (float) (100 + 60 * Math.sin(r))));
        }
        presenter.onDrawEnd(new PointF(160, 100));
        TemplateTests.await(() -> view.face != null || view.toast != null);
        assertNull(view.toast);
        assertEquals(R.string.erase_extra_zone, view.hint);

        presenter.saveCapture();
        TemplateTests.await(() -> view.output != null);
        Bitmap png = BitmapFactory.decodeFile(view.output.getAbsolutePath());
        assertTrue(view.output.getName().endsWith(".png"));
        assertTrue(png.hasAlpha());
        assertEquals(0, Color.alpha(png.getPixel(0, 0)));
        assertEquals(255, Color.alpha(png.getPixel(png.getWidth() / 2, png.getHeight() / 2)));

        List<LocalFaceImage> rows = rows();
        assertEquals(1, rows.size());
        assertEquals(view.output.getAbsolutePath(), rows.get(0).getFile().getAbsolutePath());
    }

    @Test
    public void pathTooShortToEncloseAnythingIsRefused() throws Exception {
        presenter.onDrawStart(new PointF(100, 100));
        presenter.onDrawMove(new PointF(101, 101));
        presenter.onDrawEnd(new PointF(101, 101));
        assertNull(view.face);
        assertEquals(R.string.capture_face_by_hand, view.hint);

        // Saving without a cut hands back the picture itself and records nothing.
        presenter.saveCapture();
        assertNotNull(view.output);
        assertFalse(view.output.getName().endsWith(".png"));
        assertEquals(0, rows().size());
    }
}
