package com.torbelor.psmaster.smearphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.torbelor.model.dagger.module.SmearTargetModule;
import com.torbelor.model.dagger.module.SmearTargetModule_ProvideTargetFactory;
import com.torbelor.model.file.FileManager;
import com.torbelor.model.ps.BitmapCacheFileTarget;
import com.torbelor.model.ps.BuguaSize;
import com.torbelor.model.ps.ITarget;
import com.torbelor.model.ps.ITextPastePic;
import com.torbelor.model.ps.PastePicBoard;
import com.torbelor.model.ps.PastePicFactory;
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
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Scheduler;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.android.schedulers.AndroidSchedulers;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * Job E2: the text sticker's presenter puts one text on the board of the smear target; typed text
 * with a chosen colour is drawn onto the photo when the board is applied, an empty text adds
 * nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextPastePresenterTest {
    private Application app;
    private Observable<ITarget<BitmapCacheFileTarget.BitmapCache>> target;
    private TextPastePresenter presenter;
    private final RecordingView view = new RecordingView();

    @Before
    public void setUp() throws Exception {
        immediateSchedulers();
        app = RuntimeEnvironment.getApplication();
        File photo = new File(app.getCacheDir(), "photo.png");
        Bitmap white = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        white.eraseColor(Color.WHITE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            white.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        final FileManager fileManager = new FileManager(app);
        target = SmearTargetModule_ProvideTargetFactory.create(new SmearTargetModule(photo.getPath()),
                () -> fileManager, SmearPhotoFileFilterImpl::new).get();
        presenter = new TextPastePresenter(app, target, new PastePicBoard(), new PastePicFactory(app));
        presenter.attachView(view);
        presenter.start();
        presenter.updateSize(new BuguaSize(400, 200));
        await(() -> presenter.getTextPastePic() != null);
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
        RxAndroidPlugins.getInstance().reset();
        AndroidSchedulers.reset();
    }

    /** The io and main thread work runs right away on the test thread. */
    public static void immediateSchedulers() {
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        RxAndroidPlugins.getInstance().reset();
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override
            public Scheduler getMainThreadScheduler() {
                return Schedulers.immediate();
            }
        });
        AndroidSchedulers.reset();
    }

    @Test
    public void typedTextInChosenColourIsDrawnOntoThePhoto() throws Exception {
        ITextPastePic pic = presenter.getTextPastePic();
        pic.setText("HELLO");
        pic.setTextColor(Color.RED);

        presenter.apply();
        await(() -> view.finished);

        assertTrue(countRed(current()) > 20);
    }

    @Test
    public void emptyTextAddsNothing() throws Exception {
        presenter.apply();
        await(() -> view.finished);

        Bitmap result = current();
        assertEquals(0, countRed(result));
        assertEquals(Color.WHITE, result.getPixel(200, 100));
    }

    private Bitmap current() {
        return target.flatMap(t -> t.getCurrent()).toBlocking().first().getFirstFrame();
    }

    private static int countRed(Bitmap bitmap) {
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                int c = bitmap.getPixel(x, y);
                if (Color.red(c) > 200 && Color.green(c) < 80 && Color.blue(c) < 80) {
                    count++;
                }
            }
        }
        return count;
    }

    /** Waits for work on the presenters' own thread pools, running the main looper meanwhile. */
    public static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 2000 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("condition not reached", condition.call());
    }

    private static class RecordingView implements TextPasteContract.View<BitmapCacheFileTarget.BitmapCache> {
        boolean finished;

        @Override public void showTargetBitmap(BitmapCacheFileTarget.BitmapCache pic) { }
        @Override public void setSize(BuguaSize size) { }
        @Override public void hideToolbar() { }
        @Override public void showEmptyState() { }
        @Override public void finish() { finished = true; }
        @Override public void showToast(String text) { }
        @Override public void showError(Throwable throwable) { throw new AssertionError(throwable); }
        @Override public void showLoading(boolean cancelable) { }
        @Override public void hideLoading() { }
    }
}
