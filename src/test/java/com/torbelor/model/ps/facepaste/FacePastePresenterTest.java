package com.torbelor.model.ps.facepaste;

import static com.torbelor.psmaster.smearphoto.TextPastePresenterTest.await;
import static com.torbelor.psmaster.smearphoto.TextPastePresenterTest.immediateSchedulers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.torbelor.buguabase.util.SharedPrefsWrapperFactory;
import com.torbelor.buguabase.webfile.WebFileModule;
import com.torbelor.buguabase.webfile.WebFileModule_ProvideDownloadManagerFactory;
import com.torbelor.buguabase.webfile.WebFileModule_ProvideWebFileDbHelperFactory;
import com.torbelor.model.dagger.module.SmearTargetModule;
import com.torbelor.model.dagger.module.SmearTargetModule_ProvideTargetFactory;
import com.torbelor.model.file.FileManager;
import com.torbelor.model.image.BitmapBlurRs;
import com.torbelor.model.ps.BitmapCacheFileTarget;
import com.torbelor.model.ps.BuguaSize;
import com.torbelor.model.ps.ITarget;
import com.torbelor.model.ps.PastePicBoard;
import com.torbelor.model.ps.PastePicFactory;
import com.torbelor.model.ps.imagepaste.PasteItem;
import com.torbelor.model.ps.imagepaste.PasteSection;
import com.torbelor.model.ps.imagepaste.impl.ImagePasteRandomInitLocation;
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
import java.util.List;

import rx.Observable;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.schedulers.AndroidSchedulers;
import rx.plugins.RxJavaHooks;

/**
 * Job E4: the photo is shown with its blurred copy, the blurred canvas and a library face pasted
 * on it are drawn onto the photo, and the face is listed among the recent faces next time.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FacePastePresenterTest {
    private static final String FACES = "{\"rt\":true,\"time\":1,\"face_type\":[{\"id\":1,\"name\":\"暴漫\","
            + "\"url\":\"http://cdn.example/img/f1.png\",\"selected_url\":\"http://cdn.example/img/f1sel.png\","
            + "\"faces\":[{\"id\":101,\"name\":\"脸1\",\"thumb\":\"http://cdn.example/img/f101.png\","
            + "\"url\":\"http://cdn.example/img/f101.png\"}]}]}";

    private Application app;
    private Observable<ITarget<BitmapCacheFileTarget.BitmapCache>> target;
    private final PastePicBoard board = new PastePicBoard();

    @Before
    public void setUp() throws Exception {
        immediateSchedulers();
        app = RuntimeEnvironment.getApplication();
        Bitmap stripes = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 200; y++) {
                stripes.setPixel(x, y, x % 4 < 2 ? Color.BLACK : Color.WHITE);
            }
        }
        final FileManager fileManager = new FileManager(app);
        target = SmearTargetModule_ProvideTargetFactory.create(
                new SmearTargetModule(save("photo.png", stripes).getPath()),
                () -> fileManager, SmearPhotoFileFilterImpl::new).get();
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
        RxAndroidPlugins.getInstance().reset();
        AndroidSchedulers.reset();
    }

    @Test
    public void faceAreaIsBlurredAndALibraryFaceIsPasted() throws Exception {
        RecordingView view = new RecordingView();
        FacePastePresenter presenter = presenter(view);
        presenter.setContainerSize(new BuguaSize(800, 200));
        assertEquals(new BuguaSize(400, 200), view.pasteSize);
        assertTrue(isGray(view.blurred.getPixel(20, 20)));

        Bitmap face = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        face.eraseColor(Color.RED);
        PasteItem item = view.sections.get(0).pasters().get(0);
        presenter.pasteItem(item, save("f101.png", face));
        assertEquals(1, board.getPastePics().size());
        assertTrue(view.faceListShown);

        view.canvas = view.blurred;
        presenter.apply();
        await(() -> view.closed);

        Bitmap result = target.flatMap(t -> t.getCurrent()).toBlocking().first().getFirstFrame();
        assertEquals(Color.RED, result.getPixel(200, 100));
        assertTrue(isGray(result.getPixel(20, 20)));

        RecordingView next = new RecordingView();
        presenter(next);
        assertEquals(-1, next.sections.get(0).id());
        assertEquals(101, next.sections.get(0).pasters().get(0).getId());
    }

    private FacePastePresenter presenter(RecordingView view) throws Exception {
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new TypeAdapterFactory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> TypeAdapter<T> create(Gson g, TypeToken<T> type) {
                if (type.getRawType() == PasteItem.class) {
                    return (TypeAdapter<T>) PasteItem.typeAdapter(g);
                }
                return type.getRawType() == PasteSection.class ? (TypeAdapter<T>) PasteSection.typeAdapter(g) : null;
            }
        }).create();
        final FacePasteDataResponse faces = FacePasteDataResponse.typeAdapter(gson).fromJson(FACES);
        IFacePasteService service = new IFacePasteService() {
            @Override
            public Observable<FacePasteDataResponse> getAllFacePasteData() {
                return Observable.just(faces);
            }

            @Override
            public Observable<FacePasteItemListResponse> getFacePasteItems(long typeId, Long lastId) {
                return Observable.empty();
            }
        };
        SharedPrefsWrapperFactory prefs = new SharedPrefsWrapperFactory(app);
        WebFileModule webFileModule = new WebFileModule();
        FacePastePresenter presenter = new FacePastePresenter(app, target, board, null, service,
                WebFileModule_ProvideDownloadManagerFactory.create(webFileModule,
                        WebFileModule_ProvideWebFileDbHelperFactory.create(webFileModule, () -> app)).get(),
                prefs, new FileManager(app), new BitmapBlurRs(app), new PastePicFactory(app),
                new ImagePasteRandomInitLocation(), new RecentFacePasteSPImpl(null, prefs));
        presenter.attachView(view);
        presenter.start();
        return presenter;
    }

    private static boolean isGray(int color) {
        return Color.red(color) > 60 && Color.red(color) < 200;
    }

    private File save(String name, Bitmap bitmap) throws Exception {
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static class RecordingView implements FacePasteContract.View {
        List<PasteSection> sections;
        BuguaSize pasteSize;
        Bitmap blurred;
        Bitmap canvas;
        boolean faceListShown;
        boolean closed;

        @Override public void setScale(String file, float scale) { }
        @Override public void showSavedFile(String face, File file) { }
        @Override public void showResult(Bitmap preview, Bitmap result) { blurred = result; }
        @Override public void showSections(List<PasteSection> sections) { this.sections = sections; }
        @Override public Bitmap getCanvasBitmap() { return canvas; }
        @Override public void setPasteSize(BuguaSize size) { pasteSize = size; }
        @Override public void updateUndoState() { }
        @Override public void clearPaths() { }
        @Override public void close() { closed = true; }
        @Override public void showDiscardDialog() { }
        @Override public void showSaveDialog() { }
        @Override public void showShareDialog() { }
        @Override public void showFaceList() { faceListShown = true; }
        @Override public void showPreview() { }
        @Override public void showToast(String text) { }
        @Override public void showError(Throwable throwable) { throw new AssertionError(throwable); }
        @Override public void showLoading(boolean cancelable) { }
        @Override public void hideLoading() { }
    }
}
