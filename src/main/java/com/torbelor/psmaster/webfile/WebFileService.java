/*
 * Keeps a web file downloader running for the life of this started service: onCreate fills the
 * injected fields, builds the downloader from the download manager and the API service's HTTP
 * client and starts it, and onDestroy stops it.
 */
package com.torbelor.psmaster.webfile;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.torbelor.buguabase.webfile.IBuguaDownloadManager;
import com.torbelor.buguabase.webfile.WebFileDownloader;
import com.torbelor.model.network.ApiService;
import com.torbelor.psmaster.dagger.component.ComponentManager;

import javax.inject.Inject;

/**
 * 在后台执行下载任务，MainActivity启动
 */
public class WebFileService extends Service {
    @Inject ApiService apiService;
    @Inject IBuguaDownloadManager downloadManager;

    private WebFileDownloader downloader;

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection has to come first, because the next line reads both injected fields.
        ComponentManager.getInstance().getApplicationComponent().inject(this);
        downloader = new WebFileDownloader(downloadManager, apiService.getHttpClient());
        downloader.start();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY lets the system recreate the service after killing it, which runs onCreate
        // again and starts a new downloader.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        downloader.stop();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding, so the service can only be started.
        return null;
    }
}
