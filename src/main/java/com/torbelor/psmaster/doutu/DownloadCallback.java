package com.torbelor.psmaster.doutu;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class DownloadCallback implements Callback {
    long bytesDownloaded = 0;
    long contentLength = 0;
    final String path;
    final com.torbelor.psmaster.doutu.ProgressListener listener;
    final DownloadUtil downloadUtil;

    DownloadCallback(final DownloadUtil downloadUtil, final String path, final com.torbelor.psmaster.doutu.ProgressListener listener) {
        this.downloadUtil = downloadUtil;
        this.path = path;
        this.listener = listener;
    }

    @Override
    public void onFailure(final Call call, final IOException e) {
        this.downloadUtil.downloading = false;
        fail(e);
    }

    /**
     * Tells the listener on the main thread, after the progress already posted there.
     */
    private void fail(final IOException e) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (null != DownloadCallback.this.listener) {
                    DownloadCallback.this.listener.onFailure(e);
                }
            }
        });
    }

    @Override
    public void onResponse(final Call call, final Response response) throws IOException {
        final byte[] buffer = new byte[4096];
        InputStream is = null;
        FileOutputStream fileOutputStream = null;
        File tempFile = null;
        try {
            is = response.body().byteStream();
            if (!response.isSuccessful()) {
                this.downloadUtil.downloading = false;
                fail(new IOException("HTTP " + response.code()));
                return;
            }
            this.contentLength = response.body().contentLength();
            // Data is written to path + "_tmp" and renamed to path only after the whole body is
            // read, so a partial download is never written under path here.
            tempFile = new File(this.path + "_tmp");
            fileOutputStream = new FileOutputStream(tempFile);
            final Runnable progressUpdate = new Runnable() {
                @Override
                public void run() {
                    if (null != DownloadCallback.this.listener) {
                        // The byte count is cast to int. contentLength is -1 when the response
                        // gives no length, until the whole body is read.
                        DownloadCallback.this.listener.onProgress((int)(DownloadCallback.this.bytesDownloaded), DownloadCallback.this.contentLength);
                    }
                }
            };
            // Progress callbacks run on the main thread, not on OkHttp's worker thread.
            final Handler handler = new Handler(Looper.getMainLooper());
            int readSize;
            while ((readSize = is.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, readSize);
                this.bytesDownloaded += readSize;
                // One post per buffer of up to 4096 bytes. The Runnable reads the field when it
                // runs, so the reported count may be ahead of this chunk.
                handler.post((Runnable)progressUpdate);
            }
            fileOutputStream.flush();
            tempFile.renameTo(new File(this.path));
            this.downloadUtil.downloading = false;
            if (this.contentLength < 0) {
                // The whole body is read: a response without a length reports the count as its
                // length, so the listener sees the end.
                this.contentLength = this.bytesDownloaded;
                handler.post((Runnable)progressUpdate);
            }
        }
        catch (IOException e) {
            // Any read or write failure, including one caused by Call.cancel, marks the download
            // cancelled, so finally deletes the temp file, and goes to the listener.
            this.downloadUtil.cancelled = true;
            fail(e);
        }
        finally {
            if (is != null) {
                try {
                    is.close();
                }
                catch (IOException ex) {}
            }
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                if (this.downloadUtil.cancelled && tempFile != null && tempFile.exists()) {
                    tempFile.delete();
                }
            }
            catch (IOException ex2) {}
        }
    }
}
