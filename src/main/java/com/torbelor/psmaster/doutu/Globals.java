/*
 * Shared constants and a storage helper. getDoutuDirectory picks a base directory, makes sure it
 * and its doutudahui subfolder exist, and returns the subfolder path. The two enums give
 * notification id values: VarNotificationId holds start values for id ranges, and
 * FixNotificationId holds fixed negative ids.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;
import android.os.Environment;

import com.torbelor.psmaster.PSMasterApplication;

import io.reactivex.annotations.Nullable;

import java.io.File;

public class Globals {

    /**
     * Returns the doutudahui folder under the app's external Downloads directory, or under the
     * app's internal files directory when external storage is unavailable. A null context
     * falls back to the application context.
     */
    public static String getDoutuDirectory(@Nullable Context context) {
        if (context == null) {
            context = PSMasterApplication.getInstance().getApplicationContext();
        }

        File directory = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (directory == null) {
            directory = context.getFilesDir();
        }
        // mkdir creates a single level, so the base is ensured here before the subfolder below.
        if (directory != null && !directory.exists()) {
            directory.mkdir();
        }

        // The path ends with a separator, as in base + "/doutudahui/", so callers can append a
        // file name directly.
        String path = String.format("%s%s%s%s",
                directory.getAbsolutePath(),
                File.separator,
                "doutudahui",
                File.separator
        );

        File doutuDirectory = new File(path);

        if (!doutuDirectory.exists()) {
            doutuDirectory.mkdir();
        }

        return path;
    }

    // Notification ID
    public enum VarNotificationId {
        /**
         * The starts are 0 and Integer.MAX_VALUE / 2, which is 1073741823.
         */
        TOPIC_ID(0),
        WEB_FILE(Integer.MAX_VALUE / 2);
        private final int start;

        VarNotificationId(int start) {
            this.start = start;
        }

        public int getStart() {
            return start;
        }
    }

    public enum FixNotificationId {
        /**
         * These ids are negative, so they stay apart from the non-negative starts above.
         */
        TOPIC_RECOMMEND_NOTIFICATION_ENUM(-1),
        FOLDER_RECOMMEND_NOTIFICATION_ENUM(-2);

        private final int id;

        FixNotificationId(int i) {
            id = i;
        }

        public int getId() {
            return id;
        }

    }
}
