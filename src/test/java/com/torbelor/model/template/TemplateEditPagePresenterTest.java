package com.torbelor.model.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.squareup.sqlbrite.SqlBrite;
import com.torbelor.buguabase.webfile.BuguaDownloadManagerImpl;
import com.torbelor.buguabase.webfile.WebFileDBHelper;
import com.torbelor.buguabase.webfile.WebFileDownloader;
import com.torbelor.model.AppConfig;
import com.torbelor.model.file.BuguaFile;
import com.torbelor.model.file.FileManager;
import com.torbelor.model.network.ApiService;
import com.torbelor.model.template.impl.TemplateCenterDataSourceImpl;
import com.torbelor.model.template.impl.TemplateLocalGeneratorImpl;
import com.torbelor.model.template.impl.JpegTemplateLocalGenerator;
import com.torbelor.model.template.impl.GifTemplateLocalGenerator_Factory;
import com.torbelor.model.template.model.Template;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import rx.schedulers.Schedulers;
import server.ReplacementServer;

/** T11: the picture template edit page produces its image, and a changed text changes it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplateEditPagePresenterTest {
    private WebFileDownloader downloader;

    @BeforeClass
    public static void startServer() {
        ReplacementServer.start();
    }

    @After
    public void tearDown() {
        downloader.stop();
    }

    @Test
    public void producesTheTemplateImageWithItsTexts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WebFileDBHelper dbHelper = new WebFileDBHelper(app);
        BuguaDownloadManagerImpl downloads = new BuguaDownloadManagerImpl(
                SqlBrite.create().wrapDatabaseHelper(dbHelper, Schedulers.io()), dbHelper.getDownloadDir());
        downloader = new WebFileDownloader(downloads, new OkHttpClient());
        downloader.start();

        TemplateEditPageModule module = new TemplateEditPageModule(101L);
        FileManager fileManager = new FileManager(app);
        TemplateFrameProcessor processor = new TemplateFrameProcessor(new ItemPositionParser(), module.provideProcessFilter());
        ITemplateLocalGenerator generator = new TemplateLocalGeneratorImpl(
                GifTemplateLocalGenerator_Factory.create(TemplateTests.of(processor),
                        TemplateTests.of(fileManager), TemplateTests.of(app)).get(),
                new JpegTemplateLocalGenerator(processor, fileManager));
        TemplateEditPagePresenter presenter = new TemplateEditPagePresenter(module.provideTemplateId(),
                new TemplateCenterDataSourceImpl(new ApiService(new AppConfig())), generator, downloads, fileManager);

        final List<BuguaFile> results = new ArrayList<>();
        final List<String> shownTexts = new ArrayList<>();
        final Throwable[] error = {null};
        presenter.attachView(new TemplateEditPageContract.View() {
            @Override public void showTemplate(Template template, String sketch, List<String> texts) { shownTexts.addAll(texts); }
            @Override public void showResult(BuguaFile file) { results.add(file); }
            @Override public void showLoading(boolean cancelable) { }
            @Override public void hideLoading() { }
            @Override public void showToast(String text) { }
            @Override public void showError(Throwable throwable) { error[0] = throwable; }
        });

        presenter.start();
        TemplateTests.await(() -> !results.isEmpty() || error[0] != null);
        assertNull(error[0]);
        // Item 0 is the face, item 1 the text with its default from the template style.
        assertNull(shownTexts.get(0));
        Bitmap first = BitmapFactory.decodeFile(results.get(0).getFile().getAbsolutePath());
        assertEquals(300, first.getWidth());

        presenter.setText(1, "");
        TemplateTests.await(() -> results.size() == 2 || error[0] != null);
        Bitmap plain = BitmapFactory.decodeFile(results.get(1).getFile().getAbsolutePath());
        presenter.setText(1, "WWWWWW");
        TemplateTests.await(() -> results.size() == 3 || error[0] != null);
        Bitmap captioned = BitmapFactory.decodeFile(results.get(2).getFile().getAbsolutePath());
        int changed = 0;
        for (int x = 20; x < 280; x += 2) {
            if (plain.getPixel(x, 255) != captioned.getPixel(x, 255)) changed++;
        }
        assertNotEquals(0, changed);
        assertEquals(Color.alpha(plain.getPixel(150, 20)), Color.alpha(captioned.getPixel(150, 20)));
    }
}
