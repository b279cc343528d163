/*
 * Checks that building MainActivity starts WebFileService and that, once that service runs, tasks
 * handed to the application's download manager reach a final state. A reachable url is written to
 * its target file byte for byte, while a url the server lacks and a bare file name both end as
 * FAILED. Each test starts the replacement server, takes the started-service intent from the
 * activity's shadow, and drives the service through Robolectric's ServiceController before
 * creating tasks. awaitFinished blocks on the manager's task stream for a url, and fetch reads the
 * same url directly to get the expected bytes.
 */
package com.torbelor.psmaster.webfile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.torbelor.buguabase.webfile.BuguaDownloadTask;
import com.torbelor.buguabase.webfile.IBuguaDownloadManager;
import com.torbelor.buguabase.webfile.WebFilePriority;
import com.torbelor.buguabase.webfile.WebFileStatus;
import com.torbelor.psmaster.AccountFlows;
import com.torbelor.psmaster.PSMasterApplication;
import com.torbelor.psmaster.main.MainActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import server.ReplacementServer;

/** Job L7: MainActivity starts WebFileService, which downloads the tasks callers give the download manager. */
@RunWith(RobolectricTestRunner.class)
public class WebFileServiceTest {

    /**
     * Skips intermediate states and returns the first DONE or FAILED update. If neither arrives
     * within 20 seconds, the timeout error surfaces from toBlocking and fails the test.
     */
    private static BuguaDownloadTask awaitFinished(IBuguaDownloadManager manager, String url) {
        return manager.observeTaskByUrl(url)
                .filter(task -> task.getStatus() == WebFileStatus.DONE || task.getStatus() == WebFileStatus.FAILED)
                .timeout(20, TimeUnit.SECONDS)
                .toBlocking()
                .first();
    }

    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Reads in 8192-byte chunks until read returns -1, copying only the n bytes that each
            // read filled.
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }

    @Test
    public void serviceStartedByMainDownloadsFileAndFailsMissingOne() throws Exception {
        ReplacementServer.start();
        MainActivity main = AccountFlows.buildMain().setup().get();
        Intent started = shadowOf(main).getNextStartedService();
        assertEquals(WebFileService.class.getName(), started.getComponent().getClassName());
        // Calls create and then startCommand with flags 0 and start id 1, so the service is
        // running before any task is created.
        ServiceController<WebFileService> service =
                Robolectric.buildService(WebFileService.class, started).create().startCommand(0, 1);

        // as the template screens do: a task for the url, then its changes
        IBuguaDownloadManager manager = PSMasterApplication.getInstance().getDownloadManager();
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "downloads");
        String url = "http://cdn.example/img/pi11.png";
        String missing = "http://cdn.example/img/none.bin";
        File file = new File(dir, "pi11.png");
        manager.createTask(url, WebFilePriority.HIGH, file, null, null, null);
        manager.createTask(missing, WebFilePriority.NORMAL, new File(dir, "none.bin"), null, null, null);

        BuguaDownloadTask done = awaitFinished(manager, url);
        assertEquals(WebFileStatus.DONE, done.getStatus());
        byte[] served = fetch(url);
        assertArrayEquals(served, Files.readAllBytes(file.toPath()));
        // The task's current size must equal the full byte count, so a partial write fails here as
        // well as at the content check.
        assertEquals(Long.valueOf(served.length), done.getCurrentSize());
        assertEquals(WebFileStatus.FAILED, awaitFinished(manager, missing).getStatus());
        service.destroy();
    }

    @Test
    public void taskWhoseUrlCannotBeRequestedFails() {
        ReplacementServer.start();
        MainActivity main = AccountFlows.buildMain().setup().get();
        ServiceController<WebFileService> service =
                Robolectric.buildService(WebFileService.class, shadowOf(main).getNextStartedService()).create().startCommand(0, 1);

        // a task given a bare name rather than a url
        IBuguaDownloadManager manager = PSMasterApplication.getInstance().getDownloadManager();
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "downloads");
        // The name has no scheme, so the test waits for its FAILED status by looking up the same
        // bare string.
        manager.createTask("pi11.png", WebFilePriority.HIGH, new File(dir, "pi11.png"), null, null, null);

        assertEquals(WebFileStatus.FAILED, awaitFinished(manager, "pi11.png").getStatus());
        service.destroy();
    }
}
