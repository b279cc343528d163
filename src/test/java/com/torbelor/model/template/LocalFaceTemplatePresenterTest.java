package com.torbelor.model.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.bugua.fight.gif.GifUtil;
import com.squareup.sqlbrite.SqlBrite;
import com.torbelor.buguabase.webfile.BuguaDownloadManagerImpl;
import com.torbelor.buguabase.webfile.WebFileDBHelper;
import com.torbelor.buguabase.webfile.WebFileDownloader;
import com.torbelor.model.AppConfig;
import com.torbelor.model.file.BuguaFile;
import com.torbelor.model.file.FileManager;
import com.torbelor.model.network.ApiService;
import com.torbelor.model.ps.BuguaSize;
import com.torbelor.model.template.impl.GifTemplateLocalGenerator_Factory;
import com.torbelor.model.template.impl.JpegTemplateLocalGenerator;
import com.torbelor.model.template.impl.TemplateLocalGeneratorImpl_Factory;
import com.torbelor.model.template.model.Template;
import com.torbelor.model.util.ImageFileUtil;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import rx.schedulers.Schedulers;
import server.ReplacementServer;

/** T9: my face put into the online face templates yields a real JPEG and a real GIF. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LocalFaceTemplatePresenterTest {
    private WebFileDownloader downloader;

    @BeforeClass
    public static void startServer() {
        ReplacementServer.start();
    }

    @After
    public void tearDown() {
        downloader.stop();
    }

    static class FaceTemplateView implements LocalFaceTemplateContract.View {
        final List<BuguaFile> files = new ArrayList<>();
        List<LocalFaceTemplateItemViewModel> more;
        Template shownTemplate;
        Throwable error;

        @Override public void showFile(BuguaFile file) { files.add(file); }
        @Override public void showTemplate(BuguaFile file, Template template) { shownTemplate = template; }
        @Override public void showTemplates(List<LocalFaceTemplateItemViewModel> items, List<LocalFaceTemplateItemViewModel> callbackItems) { more = callbackItems; }
        @Override public void showLoading(boolean cancelable) { }
        @Override public void hideLoading() { }
        @Override public void showToast(String text) { }
        @Override public void showError(Throwable throwable) { error = throwable; }
    }

    @Test
    public void faceGoesIntoJpegAndGifTemplates() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bitmap face = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        face.eraseColor(Color.RED);
        File faceFile = new File(app.getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(faceFile)) {
            face.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        WebFileDBHelper dbHelper = new WebFileDBHelper(app);
        BuguaDownloadManagerImpl downloads = new BuguaDownloadManagerImpl(
                SqlBrite.create().wrapDatabaseHelper(dbHelper, Schedulers.io()), dbHelper.getDownloadDir());
        downloader = new WebFileDownloader(downloads, new OkHttpClient());
        downloader.start();

        LocalFaceTemplatePresenterModule module = new LocalFaceTemplatePresenterModule(faceFile);
        FileManager fileManager = new FileManager(app);
        Provider<TemplateFrameProcessor> processor = TemplateTests.of(new TemplateFrameProcessor(new ItemPositionParser(),
                module.provideItemProcessFilter()));
        ITemplateLocalGenerator generator = TemplateLocalGeneratorImpl_Factory.create(
                GifTemplateLocalGenerator_Factory.create(processor, TemplateTests.of(fileManager), TemplateTests.of(app)),
                TemplateTests.of(new JpegTemplateLocalGenerator(processor.get(), fileManager))).get();
        LocalFaceTemplateContract.Presenter presenter = module.providePresenter(app, generator,
                new ApiService(new AppConfig()), downloads, fileManager);
        final FaceTemplateView view = new FaceTemplateView();
        presenter.attachView(view);
        presenter.setThumbSize(new BuguaSize(90, 90));

        // The first template is picked by itself: a picture template gives a JPEG with the face.
        presenter.start();
        TemplateTests.await(() -> !view.files.isEmpty() || view.error != null);
        assertNull(view.error);
        File jpeg = view.files.get(0).getFile();
        assertTrue(!ImageFileUtil.isGif(jpeg));
        Bitmap result = BitmapFactory.decodeFile(jpeg.getAbsolutePath());
        int facePixel = result.getPixel(62, 50);
        assertTrue(Color.red(facePixel) > 200 && Color.green(facePixel) < 60);
        assertTrue(result.getPixel(10, 10) != facePixel);

        // A GIF template from the "more" list gives a GIF.
        view.more.get(1).onClick(null);
        TemplateTests.await(() -> view.files.size() == 2 || view.error != null);
        assertNull(view.error);
        File gif = view.files.get(1).getFile();
        assertTrue(ImageFileUtil.isGif(gif));
        GifUtil decoder = new GifUtil();
        assertTrue(decoder.decode(gif.getAbsolutePath()));
        assertTrue(decoder.getFrameCount() > 0);

        presenter.showCurrent();
        assertEquals(202, view.shownTemplate.getId());
    }
}
