/*
 * Drives a PasteTemplatePresenter the way its screen does (start, canvas size, paste a sticker
 * file, save) against a white 600x300 background target, a shared PastePicBoard and a fake
 * template source. The template comes from a JSON literal parsed with the PasteItem adapters. The
 * fake source answers only template id 106 and appends the id to uses on each removeTemplate call,
 * which the test reads as the use count. RecordingView keeps the items, the canvas size and a
 * reset flag, and turns showError into an AssertionError so a presenter failure fails the test.
 * After the save, the test waits for reset and counts red and blue pixels in the target's current
 * first frame.
 */
package com.torbelor.model.template;

import static com.torbelor.psmaster.smearphoto.PresenterTestSupport.await;
import static com.torbelor.psmaster.smearphoto.PresenterTestSupport.immediateSchedulers;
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
import com.torbelor.buguabase.webfile.WebFileModule;
import com.torbelor.buguabase.webfile.WebFileModule_ProvideDownloadManagerFactory;
import com.torbelor.buguabase.webfile.WebFileModule_ProvideWebFileDbHelperFactory;
import com.torbelor.model.dagger.module.SmearTargetModule;
import com.torbelor.model.dagger.module.SmearTargetModule_ProvideTargetFactory;
import com.torbelor.model.file.FileManager;
import com.torbelor.model.ps.BitmapCacheFileTarget;
import com.torbelor.model.ps.BuguaSize;
import com.torbelor.model.ps.ITarget;
import com.torbelor.model.ps.ITextPastePic;
import com.torbelor.model.ps.PastePicBoard;
import com.torbelor.model.ps.PastePicFactory;
import com.torbelor.model.ps.imagepaste.PasteItem;
import com.torbelor.model.ps.imagepaste.impl.ImagePasteRandomInitLocation;
import com.torbelor.model.ps.photofilter.SmearPhotoFileFilterImpl;
import com.torbelor.model.template.model.TemplateTab;
import com.torbelor.model.template.model.TemplateWithSketch;
import com.torbelor.model.template.network.PasteTemplateResponse;
import com.torbelor.model.template.network.TemplateListResponse;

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
 * Job E10: a paste template's default text and a picked sticker are laid on the background photo,
 * and saving draws them onto it, counts the template's use and hands over to the smear hub.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PasteTemplatePresenterTest {
    /**
     * The template's word is OVERTIME in red with a black border, and it has two pasters; the test
     * later picks the second one and pastes a local file for it.
     */
    private static final String TEMPLATE = "{\"rt\":true,\"word\":\"OVERTIME\",\"color\":\"#FF0000\","
            + "\"border_color\":\"#000000\",\"pasters\":["
            + "{\"id\":1060,\"name\":\"加班狗0\",\"thumb\":\"http://cdn.example/img/p106_0.png\",\"url\":\"http://cdn.example/img/p106_0.png\"},"
            + "{\"id\":1061,\"name\":\"加班狗1\",\"thumb\":\"http://cdn.example/img/p106_1.png\",\"url\":\"http://cdn.example/img/p106_1.png\"}]}";

    private Application app;
    /**
     * The same observable is given to the presenter and read again at the end through
     * flatMap(getCurrent) to inspect the saved picture.
     */
    private Observable<ITarget<BitmapCacheFileTarget.BitmapCache>> target;
    /**
     * Shared with the presenter: the presenter places pastes on it, and the test reads and moves
     * them.
     */
    private final PastePicBoard board = new PastePicBoard();
    private final List<Long> uses = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        immediateSchedulers();
        app = RuntimeEnvironment.getApplication();
        final FileManager fileManager = new FileManager(app);
        target = SmearTargetModule_ProvideTargetFactory.create(
                new SmearTargetModule(png("background.png", 600, 300, Color.WHITE).getPath()),
                () -> fileManager, SmearPhotoFileFilterImpl::new).get();
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
        RxAndroidPlugins.getInstance().reset();
        AndroidSchedulers.reset();
    }

    @Test
    public void templateStickersAreLaidOnTheBackgroundAndHandedToTheSmearHub() throws Exception {
        // The factory supplies PasteItem's own adapter only when the raw type is PasteItem and
        // returns null otherwise, which makes Gson use its usual adapters for every other type.
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new TypeAdapterFactory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> TypeAdapter<T> create(Gson g, TypeToken<T> type) {
                return type.getRawType() == PasteItem.class ? (TypeAdapter<T>) PasteItem.typeAdapter(g) : null;
            }
        }).create();
        final PasteTemplateResponse template = PasteTemplateResponse.typeAdapter(gson).fromJson(TEMPLATE);
        WebFileModule webFileModule = new WebFileModule();
        // 106L is the only template id the fake source answers, so any other id would make
        // getPasteItems emit an error.
        PasteTemplatePresenter presenter = new PasteTemplatePresenter(app, target, board,
                new TemplateSource(template),
                WebFileModule_ProvideDownloadManagerFactory.create(webFileModule,
                        WebFileModule_ProvideWebFileDbHelperFactory.create(webFileModule, () -> app)).get(),
                new FileManager(app), new PastePicFactory(app), 106L, new ImagePasteRandomInitLocation());
        RecordingView view = new RecordingView();
        presenter.attachView(view);
        presenter.start();
        // 800x300 is passed in, yet the next checks expect the view to receive 600x300, the
        // background's size.
        presenter.setCanvasSize(new BuguaSize(800, 300));

        assertEquals(2, view.items.size());
        assertEquals(new BuguaSize(600, 300), view.canvasSize);
        // After start, the board holds just one paste, the template's text.
        assertEquals(1, board.getPastePics().size());
        assertEquals("OVERTIME", ((ITextPastePic) board.getPastePics().get(0)).getText());

        // Item 1 gets a 300x300 solid blue PNG, which adds a second paste to the board.
        presenter.pasteItemFile(view.items.get(1), png("p106_1.png", 300, 300, Color.BLUE));
        assertEquals(2, board.getPastePics().size());
        // The sticker is shifted by -600 and -300 before saving; the later blue-pixel check still
        // has to pass after this move.
        board.getPastePics().get(1).move(-600, -300);

        presenter.save();
        // reset() on the view sets the flag this poll waits for, so it marks the point where save
        // has finished.
        await(() -> view.reset);
        // Saving must call removeTemplate exactly once, with id 106.
        assertEquals(Collections.singletonList(106L), uses);
        Bitmap result = target.flatMap(t -> t.getCurrent()).toBlocking().first().getFirstFrame();
        int red = 0, blue = 0;
        for (int x = 0; x < result.getWidth(); x++) {
            for (int y = 0; y < result.getHeight(); y++) {
                int c = result.getPixel(x, y);
                // Red uses a tolerance (red above 200, green and blue below 80) rather than an
                // exact match, while blue must equal Color.BLUE exactly.
                red += Color.red(c) > 200 && Color.green(c) < 80 && Color.blue(c) < 80 ? 1 : 0;
                blue += c == Color.BLUE ? 1 : 0;
            }
        }
        // At least 21 red pixels show that the text was drawn, and more than 1000 blue pixels show
        // that the sticker was drawn.
        assertTrue("red text pixels: " + red, red > 20);
        assertTrue(blue > 1000);
    }

    /**
     * Writes a solid-colour PNG of the given size into the cache directory; a repeated name
     * overwrites the earlier file.
     */
    private File png(String name, int width, int height, int color) throws Exception {
        File file = new File(app.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * A non-static inner class, so removeTemplate can append to the test's uses list.
     */
    private class TemplateSource implements ITemplateCenterDataSource {
        private final PasteTemplateResponse template;

        TemplateSource(PasteTemplateResponse template) {
            this.template = template;
        }

        @Override public Observable<PasteTemplateResponse> getPasteItems(long templateId) {
            return templateId == 106 ? Observable.just(template) : Observable.error(new IllegalStateException());
        }

        @Override public Observable<Void> removeTemplate(long templateId) {
            uses.add(templateId);
            // Emits one null item and then completes, so a subscriber waiting for one value
            // continues.
            return Observable.just(null);
        }

        /**
         * The remaining calls complete with no items.
         */
        @Override public Observable<Void> clearTemplateCache(long templateId) { return Observable.empty(); }
        @Override public Observable<List<TemplateTab>> getTemplateTabs() { return Observable.empty(); }
        @Override public Observable<TemplateListResponse> listTemplates(long tabId, Long templateId) { return Observable.empty(); }
        @Override public Observable<TemplateWithSketch> getTemplateWithSketch(long templateId) { return Observable.empty(); }
    }

    private static class RecordingView implements PasteTemplateContract.View {
        List<PasteItem> items;
        BuguaSize canvasSize;
        boolean reset;

        @Override public void showItems(List<PasteItem> pasteItems) { items = pasteItems; }
        @Override public void reset() { reset = true; }
        @Override public void showProgress(String combineFileName, float progress) { }
        @Override public void close() { }
        @Override public void showResult(String combineFileName, File combinedFile) { }
        @Override public void showCanvasSize(BuguaSize size) { canvasSize = size; }
        @Override public void showBitmap(BitmapCacheFileTarget.BitmapCache bitmap) { }
        @Override public void clearItems() { }
        @Override public void showToast(String text) { }
        /**
         * Throwing here stops the test at the first error the presenter reports.
         */
        @Override public void showError(Throwable throwable) { throw new AssertionError(throwable); }
        @Override public void showLoading(boolean cancelable) { }
        @Override public void hideLoading() { }
    }
}
