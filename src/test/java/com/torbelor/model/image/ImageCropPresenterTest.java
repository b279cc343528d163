/*
 * Builds an ImageCropPresenter over a solid blue 896x1096 PNG and attaches a stub view that
 * records only the file it is shown and any error. The test then zooms out by half, saves, and
 * checks the saved PNG's width and height. setUp switches Rx to immediate schedulers so each
 * presenter call finishes before it returns, and tearDown resets the Rx hooks and plugins so later
 * tests get the normal schedulers back. loadPhoto must run before zoom and save, because it
 * attaches the view and sets both the image size and the view size.
 */
package com.torbelor.model.image;

import static com.torbelor.psmaster.smearphoto.PresenterTestSupport.immediateSchedulers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.torbelor.model.file.BuguaFile;
import com.torbelor.model.file.FileManager;
import com.torbelor.model.ps.BuguaSize;
import com.torbelor.model.ps.photofilter.SmearPhotoFileFilterImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import rx.Observable;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.schedulers.AndroidSchedulers;
import rx.plugins.RxJavaHooks;

/**
 * Crop to a frame (T14; the screen is run in psmaster.facemorph.FaceMorphFlowTest): zooming out
 * takes a smaller part of the picture, saved at that part's size.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageCropPresenterTest {
    private Application app;
    private FileManager fileManager;
    private BuguaFile shown;
    private Throwable error;

    /**
     * Only showFile and showError keep anything; savedBounds reads those two fields, and every
     * other callback is ignored.
     */
    private final ImageCropContract.View view = new ImageCropContract.View() {
        @Override public void showSize(BuguaSize size) { }
        @Override public void showImage(File bitmap) { }
        @Override public void setCropRect(int left, int top, int right, int bottom) { }
        @Override public void close() { }
        @Override public void showFile(BuguaFile file) { shown = file; }
        @Override public void showLoading(boolean cancelable) { }
        @Override public void hideLoading() { }
        @Override public void showToast(String text) { }
        @Override public void showError(Throwable throwable) { error = throwable; }
    };

    @Before
    public void setUp() {
        immediateSchedulers();
        app = RuntimeEnvironment.getApplication();
        fileManager = new FileManager(app);
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
        RxAndroidPlugins.getInstance().reset();
        AndroidSchedulers.reset();
    }

    /**
     * The factory is given the module's file provider, a provider that returns this test's
     * fileManager, and the filter's constructor; get() yields an Observable, so the caller blocks
     * on its first item.
     */
    private Observable<ImageCropPresenter> presenterFor(File file) {
        ImageCropModule module = new ImageCropModule(file);
        return ImageCropModule_ProvideCropPresenterFactory.create(module,
                ImageCropModule_ProvideFileFactory.create(module), () -> fileManager,
                SmearPhotoFileFilterImpl::new).get();
    }

    private ImageCropPresenter loadPhoto() throws Exception {
        File photo = new File(app.getCacheDir(), "photo.png");
        // The view size set later, 448x548, is exactly half of this 896x1096 photo.
        Bitmap bitmap = Bitmap.createBitmap(896, 1096, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageCropPresenter presenter = presenterFor(photo).toBlocking().first();
        presenter.attachView(view);
        // The view is attached first so the presenter has somewhere to deliver results; the image
        // size and then the view size follow before any zoom.
        presenter.loadImage(new BuguaSize(1000, 1200));
        presenter.setViewSize(448, 548);
        return presenter;
    }

    /**
     * The checks for no error and a shown file run first, so a failed save shows up as an
     * assertion rather than a NullPointerException on shown.
     */
    private BitmapFactory.Options savedBounds() {
        assertNull(error);
        assertNotNull(shown);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds fills in only outWidth, outHeight and outMimeType without allocating
        // the pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(shown.getFile().getPath(), options);
        assertEquals("image/png", options.outMimeType);
        return options;
    }

    @Test
    public void zoomingOutHalvesTheCrop() throws Exception {
        ImageCropPresenter presenter = loadPhoto();
        presenter.zoom(0.5f);
        presenter.save();

        BitmapFactory.Options options = savedBounds();
        // 224x274 is the 448x548 view size multiplied by the 0.5 zoom.
        assertEquals(224, options.outWidth);
        assertEquals(274, options.outHeight);
    }
}
