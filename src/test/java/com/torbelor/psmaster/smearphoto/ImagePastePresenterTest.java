package com.torbelor.psmaster.smearphoto;

import static com.torbelor.psmaster.smearphoto.TextPastePresenterTest.await;
import static com.torbelor.psmaster.smearphoto.TextPastePresenterTest.immediateSchedulers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.squareup.sqlbrite.SqlBrite;
import com.torbelor.buguabase.ui.IBuguaListItem;
import com.torbelor.buguabase.webfile.IBuguaDownloadManager;
import com.torbelor.buguabase.webfile.WebFileModule;
import com.torbelor.buguabase.webfile.WebFileModule_ProvideDownloadManagerFactory;
import com.torbelor.buguabase.webfile.WebFileModule_ProvideWebFileDbHelperFactory;
import com.torbelor.model.dagger.module.SmearTargetModule;
import com.torbelor.model.dagger.module.SmearTargetModule_ProvideTargetFactory;
import com.torbelor.model.file.FileManager;
import com.torbelor.model.ps.BitmapCacheFileTarget;
import com.torbelor.model.ps.BuguaSize;
import com.torbelor.model.ps.IPastePic;
import com.torbelor.model.ps.ITarget;
import com.torbelor.model.ps.PastePicBoard;
import com.torbelor.model.ps.PastePicFactory;
import com.torbelor.model.ps.TextPasteCounterBoard;
import com.torbelor.model.ps.imagepaste.IImagePasteDataSource;
import com.torbelor.model.ps.imagepaste.LocalImagePasteDataSourceDelegate;
import com.torbelor.model.ps.imagepaste.LocalPasteImageDBHelper;
import com.torbelor.model.ps.imagepaste.LocalPasteImageManager;
import com.torbelor.model.ps.imagepaste.PasteItem;
import com.torbelor.model.ps.imagepaste.PasteSection;
import com.torbelor.model.ps.imagepaste.impl.ImagePasteRandomInitLocation;
import com.torbelor.model.ps.photofilter.SmearPhotoFileFilterImpl;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.smearphoto.render.PasteViewRender;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.schedulers.AndroidSchedulers;
import rx.plugins.RxJavaHooks;

/**
 * Job E3: a library sticker and an own image are pasted on the board, moved and scaled through the
 * paste render's gestures, and drawn
 * onto the photo; the own image is kept in local_paste_image and listed again next time.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagePastePresenterTest {
    private Application app;
    private FileManager fileManager;
    private Observable<ITarget<BitmapCacheFileTarget.BitmapCache>> target;
    private final PastePicBoard board = new PastePicBoard();
    private final List<Long> clicks = new ArrayList<>();
    private PasteItem libraryItem;

    @Before
    public void setUp() throws Exception {
        immediateSchedulers();
        app = RuntimeEnvironment.getApplication();
        Fresco.initialize(app);
        fileManager = new FileManager(app);
        File photo = png("photo.png", 400, 200, Color.WHITE);
        target = SmearTargetModule_ProvideTargetFactory.create(new SmearTargetModule(photo.getPath()),
                () -> fileManager, SmearPhotoFileFilterImpl::new).get();
        libraryItem = PasteItem.typeAdapter(new Gson()).fromJson("{\"id\":21,\"name\":\"笑脸\","
                + "\"thumb\":\"http://cdn.example/img/pi21.png\",\"url\":\"http://cdn.example/img/pi21.png\","
                + "\"word\":\"\",\"color\":\"#FFFFFF\",\"border_color\":\"#000000\"}");
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
        RxAndroidPlugins.getInstance().reset();
        AndroidSchedulers.reset();
    }

    @Test
    public void libraryStickerAndOwnImageArePastedMovedScaledAndDrawn() throws Exception {
        RecordingView view = new RecordingView();
        ImagePastePresenter presenter = presenter(view);

        presenter.onItemDownloaded(libraryItem, png("sticker.png", 300, 300, Color.RED));
        assertEquals(Collections.singletonList(21L), clicks);

        presenter.loadFace(png("own.png", 300, 300, Color.BLUE));
        await(() -> view.sections != null && ownImages(view.sections).size() == 1);
        ownImages(view.sections).get(0).onClick(null);

        assertEquals(2, board.getPastePics().size());
        IPastePic sticker = board.getPastePics().get(0);
        IPastePic own = board.getPastePics().get(1);
        // Moved by dragging, the sticker halved with its resize handle, as on the screen.
        drag(view.picView(sticker), 200, 100, 60, 60);
        drag(view.resizeHandle(), 110, 60, 85, 60);
        drag(view.picView(own), own.getCenter().getX(), own.getCenter().getY(), 340, 140);
        assertEquals(75, sticker.getScaledSize().getWidth());

        presenter.apply();
        await(() -> view.finished);

        Bitmap result = target.flatMap(t -> t.getCurrent()).toBlocking().first().getFirstFrame();
        assertEquals(Color.RED, result.getPixel(60, 60));
        assertEquals(Color.RED, result.getPixel(95, 60));
        assertEquals(Color.BLUE, result.getPixel(340, 140));
        assertEquals(Color.WHITE, result.getPixel(200, 100));
    }

    @Test
    public void ownImageIsListedAgainFromLocalPasteImageNextTime() throws Exception {
        RecordingView view = new RecordingView();
        presenter(view).loadFace(png("own.png", 40, 40, Color.BLUE));
        await(() -> view.sections != null && ownImages(view.sections).size() == 1);

        RecordingView next = new RecordingView();
        presenter(next);
        await(() -> next.sections != null);
        assertEquals(1, ownImages(next.sections).size());
    }

    private static void drag(View view, int fromX, int fromY, int toX, int toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE,
                (fromX + toX) / 2, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    private ImagePastePresenter presenter(RecordingView view) {
        IImagePasteDataSource library = new IImagePasteDataSource() {
            @Override
            public Observable<List<PasteSection>> getPasteSections() {
                List<PasteSection> sections = new ArrayList<>();
                sections.add(PasteSection.create(2, "表情", "http://cdn.example/img/s2.png",
                        "http://cdn.example/img/s2sel.png", Collections.singletonList(libraryItem)));
                return Observable.just(sections);
            }

            @Override
            public void postPasteClick(long id) {
                clicks.add(id);
            }
        };
        LocalPasteImageManager localImages = new LocalPasteImageManager(
                new LocalPasteImageDBHelper(app), fileManager, new SqlBrite.Builder().build());
        WebFileModule webFileModule = new WebFileModule();
        IBuguaDownloadManager downloadManager = WebFileModule_ProvideDownloadManagerFactory.create(
                webFileModule, WebFileModule_ProvideWebFileDbHelperFactory.create(webFileModule, () -> app)).get();
        ImagePastePresenter presenter = new ImagePastePresenter(app, target, new TextPasteCounterBoard(board),
                new PastePicFactory(app), new LocalImagePasteDataSourceDelegate(library, app, localImages),
                downloadManager, fileManager, localImages, new ImagePasteRandomInitLocation());
        presenter.attachView(view);
        presenter.setTargetSize(new BuguaSize(400, 200));
        presenter.start();
        return presenter;
    }

    /** The items of the local section (id -1), which comes first after its "add" tile. */
    private static List<PasteItemViewModel> ownImages(List<PasteSectionView.Section> sections) {
        List<PasteItemViewModel> items = new ArrayList<>();
        for (IBuguaListItem item : sections.get(0).items) {
            if (item instanceof PasteItemViewModel) {
                items.add((PasteItemViewModel) item);
            }
        }
        return items;
    }

    private File png(String name, int width, int height, int color) throws Exception {
        File file = new File(app.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Shows the board's stickers through the paste render, as ImagePasteFragment does. */
    private class RecordingView implements ImagePasteContract.View<BitmapCacheFileTarget.BitmapCache> {
        volatile List<PasteSectionView.Section> sections;
        boolean finished;
        final FrameLayout pics = new FrameLayout(app);
        final PasteViewRender render = new PasteViewRender(app, board, null);

        RecordingView() {
            render.attachToLayout(pics);
        }

        View picView(IPastePic pic) {
            ViewGroup container = (ViewGroup) pics.getChildAt(0);
            for (int i = 0; i < container.getChildCount(); i++) {
                if (container.getChildAt(i).getTag() == pic) {
                    return container.getChildAt(i);
                }
            }
            throw new AssertionError("no view for " + pic);
        }

        View resizeHandle() {
            pics.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
            pics.layout(0, 0, 400, 200);
            return pics.findViewById(R.id.btnResize);
        }

        @Override public void finish() { finished = true; }
        @Override public void setPasteSections(List<PasteSectionView.Section> sections) { this.sections = sections; }
        @Override public void openImagePicker() { }
        @Override public boolean isPasteLibShown() { return false; }
        @Override public void showCache(BitmapCacheFileTarget.BitmapCache cache) { }
        @Override public void setBoardSize(BuguaSize size) { }
        @Override public void refreshPastePics() { render.refreshPics(); }
        @Override public void showToast(String text) { }
        @Override public void showError(Throwable throwable) { throw new AssertionError(throwable); }
        @Override public void showLoading(boolean cancelable) { }
        @Override public void hideLoading() { }
    }
}
