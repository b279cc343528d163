/*
 * Downloads a remote emotion into the app cache on a background thread and reports the outcome
 * through the default EventBus. Callers start a download with prepareFile and must be registered
 * for FileReady to learn the result; type passes through unchanged, so a subscriber can tell which
 * request an event answers.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;

import com.torbelor.model.network.ApiService;
import com.torbelor.model.util.FileUtil;

import java.io.File;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 服务器上的表情先下载到本地再用；完成后发 FileReady（失败时 file 为 null）
 */
public class EmotionViewUtil {
    public enum FileType {
        edit
    }

    public static class FileReady {
        public final File file;
        public final FileType type;

        public FileReady(File file, FileType type) {
            this.file = file;
            this.type = type;
        }
    }

    public static void prepareFile(final Context context, final String url, final FileType type) {
        // Only the application context goes into the background task, so the caller's activity is
        // not referenced after this method returns.
        final Context appContext = context.getApplicationContext();
        BackgroundThread.post(new Runnable() {
            @Override
            public void run() {
                // The file name comes from the URL's hash in hex, so asking for the same URL again
                // writes over the same cache file.
                File file = new File(appContext.getCacheDir(), "emotion_" + Integer.toHexString(url.hashCode()));
                Request request = new Request.Builder().url(url).build();
                try (Response response = ApiService.getInstance(appContext).getHttpClient().newCall(request).execute()) {
                    // A non-2xx response or any exception, a failed write included, leaves file
                    // null; try-with-resources closes the response on every path.
                    if (response.isSuccessful()) {
                        FileUtil.writeToFile(response.body().byteStream(), file.getPath());
                    } else {
                        file = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    file = null;
                }
                // The event is posted from the background thread; each subscriber's EventBus
                // thread mode decides where it is delivered.
                EventBus.getDefault().post(new FileReady(file, type));
            }
        });
    }
}
