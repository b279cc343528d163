/*
 * Queries the external media store for images and returns id, display name, file path and album
 * name, newest first.
 */
package com.esafirm.imagepicker.features;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore;

public class ImageLoader {
    /**
     * Callers read the cursor by index, so this order is part of the contract: 0 id, 1 name, 2
     * path, 3 album.
     */
    public static final String[] PROJECTION = {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME};

    /**
     * The images of one album folder (all images when folderName is null), newest first. Columns:
     * PROJECTION.
     */
    public static Cursor queryImages(ContentResolver contentResolver, String folderName) {
        // A null folder gives no selection, so every image matches. Otherwise the folder name goes
        // in as a bound argument to the "?" placeholder.
        String selection = folderName == null ? null : MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = ?";
        String[] args = folderName == null ? null : new String[]{folderName};
        return contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION,
                selection, args, MediaStore.Images.Media.DATE_ADDED + " DESC");
    }
}
