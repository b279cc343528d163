/*
 * Starts an asynchronous OkHttp download to a path and hands the response to a DownloadCallback.
 * The callback updates the package-private downloading and cancelled flags.
 */
package com.torbelor.psmaster.doutu;

import okhttp3.OkHttpClient;
import okhttp3.Call;
import okhttp3.Request;

public class DownloadUtil {
    boolean downloading;
    private Call call;
    boolean cancelled;

    public void download(String url, final String path, final com.torbelor.psmaster.doutu.ProgressListener listener) {
        downloading = true;
        Request request = new Request.Builder()
                .url(url)
                .build();

        OkHttpClient client = new OkHttpClient();
        call = client.newCall(request);
        call.enqueue(new DownloadCallback(this, path, listener));
    }

    /**
     * Does nothing before the first download, or once downloading has been cleared.
     */
    public void cancel() {
        if (call != null && downloading){
            call.cancel();
        }
    }
}
