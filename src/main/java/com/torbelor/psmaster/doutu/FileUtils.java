/*
 * Single helper that reports whether external storage is mounted read-write by comparing the state
 * string with MEDIA_MOUNTED.
 */
package com.torbelor.psmaster.doutu;

import android.os.Environment;

public class FileUtils {
    /**
     * 外部存储已挂载且可写
     */
    public static boolean hasExternalStorage() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
