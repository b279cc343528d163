/*
 * Binds the LocalPasteImageModel row contract to a concrete value type, storing the File column as
 * a path string. FACTORY builds AutoValue_LocalPasteImage instances from cursor rows, and marshal
 * builds ContentValues for writes. Both share one fileAdapter, so reading and writing use the same
 * encoding.
 */
package com.torbelor.model.ps.imagepaste;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.squareup.sqldelight.ColumnAdapter;

import java.io.File;

public abstract class LocalPasteImage implements LocalPasteImageModel {
    private static final ColumnAdapter<File, String> fileAdapter = new ColumnAdapter<File, String>() {

        @NonNull
        @Override
        public File decode(String fileName) {
            return new File(fileName);
        }

        @Override
        public String encode(@NonNull File file) {
            // An absolute path lets decode's new File(path) name the same file whatever the
            // current directory is.
            return file.getAbsolutePath();
        }
    };

    public static final Factory<LocalPasteImage> FACTORY = new Factory<>(new Creator<LocalPasteImage>() {
        @Override
        public LocalPasteImage create(long id, @NonNull File file, long timestamp) {
            return new AutoValue_LocalPasteImage(id, file, timestamp);
        }
    }, fileAdapter);

    /**
     * Passing null gives an empty Marshal for a new row, as saveBitmap does.
     */
    public static Marshal marshal(@Nullable LocalPasteImage copy) {
        return new Marshal(copy, fileAdapter);
    }
}
