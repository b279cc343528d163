/*
 * Locates directories for video output and derives timestamped file names from a source path; the
 * directory getters can return null.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;
import android.os.Environment;
import android.support.annotation.Nullable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class VideoFileUtil {
    private static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    @Nullable
    public static File getArchiveDir(Context context) {
        return ArchiveUtils.getMakeEmotionDir(context);
    }

    @Nullable
    public static File getVideoDir(Context context) {
        if (!isExternalStorageMounted()) {
            return null;
        }

        // getDir returns a private directory in internal app storage, with an app_ prefix on disk,
        // and creates it if needed.
        return context.getDir("video", Context.MODE_PRIVATE);
    }

    /**
     * Keeps the name after the last '/', then inserts '_' and a millisecond timestamp before the
     * extension; e.g. "/a/clip.mov" becomes clip_<yyyyMMdd-HHmmss-SSS>.mov. When the last '.' lies
     * before the last '/', the suffix is .mp4. Names built from the same path within one
     * millisecond are identical.
     */
    public static String buildVideoFileName(String videoPath) {
        StringBuilder builder = new StringBuilder();

        int splitIndex = videoPath.lastIndexOf("/");
        int dotIndex = videoPath.lastIndexOf(".");

        if (dotIndex < splitIndex) { // 没有后缀
            builder.append(videoPath.substring(splitIndex + 1));
        } else {
            builder.append(videoPath.substring(splitIndex + 1, dotIndex));
        }

        String time = new SimpleDateFormat("yyyyMMdd-HHmmss-SSS",
                Locale.getDefault()).format(new Date(System.currentTimeMillis()));
        builder.append("_");
        builder.append(time);

        if (dotIndex < splitIndex) { // 没有后缀
            builder.append(".mp4");
        } else {
            builder.append(videoPath.substring(dotIndex)); // 加入后缀
        }

        return builder.toString();
    }
}
