package com.esafirm.imagepicker.helper;

import android.os.Environment;

import java.io.File;

public class AlbumUtil {
    /**
     * Name of the app's album, the folder its pictures are saved and captured into.
     */
    public static final String ALBUM_NAME = "P图大神";

    public static File getAlbumDir() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), ALBUM_NAME);
        dir.mkdirs();
        return dir;
    }
}
