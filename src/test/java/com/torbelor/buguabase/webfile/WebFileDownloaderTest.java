package com.torbelor.buguabase.webfile;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/**
 * Job L7: a task created through the download manager is downloaded by WebFileDownloader from a
 * local HTTP server, and its row reaches DONE (or FAILED) with the file written.
 */
@RunWith(RobolectricTestRunner.class)
public class WebFileDownloaderTest {
    private final byte[] content = new byte[100 * 1024];
    private HttpServer server;
    private IBuguaDownloadManager manager;
    private WebFileDownloader downloader;
    private WebFileDBHelper dbHelper;
    private Application app;

    @Before
    public void setUp() throws Exception {
        new Random(7).nextBytes(content);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/file.bin", exchange -> {
            exchange.sendResponseHeaders(200, content.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(content);
            }
        });
        server.createContext("/missing.bin", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();

        app = RuntimeEnvironment.getApplication();
        WebFileModule module = new WebFileModule();
        dbHelper = module.provideDbHelper(app);
        manager = module.provideDownloadManager(dbHelper);
        downloader = new WebFileDownloader(manager, new OkHttpClient());
    }

    @After
    public void tearDown() {
        downloader.stop();
        server.stop(0);
        dbHelper.close();
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private BuguaDownloadTask awaitFinished(String url) {
        return manager.observeTaskByUrl(url)
                .filter(task -> task.getStatus() == WebFileStatus.DONE || task.getStatus() == WebFileStatus.FAILED)
                .timeout(20, TimeUnit.SECONDS)
                .toBlocking()
                .first();
    }

    @Test
    public void downloadsFileAndMarksTaskDone() throws Exception {
        File target = new File(app.getCacheDir(), "templates/file.bin");
        String url = url("/file.bin");
        manager.createTask(url, WebFilePriority.HIGH, target, null, null, null);

        downloader.start();
        BuguaDownloadTask task = awaitFinished(url);

        assertEquals(WebFileStatus.DONE, task.getStatus());
        assertEquals(target.getAbsolutePath(), task.getFilePath());
        assertEquals(Long.valueOf(content.length), task.getTotalSize());
        assertEquals(Long.valueOf(content.length), task.getCurrentSize());
        assertArrayEquals(content, Files.readAllBytes(target.toPath()));
    }

    @Test
    public void serverErrorMarksTaskFailed() {
        File target = new File(app.getCacheDir(), "templates/missing.bin");
        String url = url("/missing.bin");
        manager.createTask(url, WebFilePriority.NORMAL, target, null, null, null);

        downloader.start();

        assertEquals(WebFileStatus.FAILED, awaitFinished(url).getStatus());
    }
}
