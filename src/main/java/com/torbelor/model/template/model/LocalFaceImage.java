/*
 * Binds the SQLDelight row contract of LocalFaceImageModel to concrete instances. FILE_ADAPTER
 * stores a File column as its absolute path and rebuilds it with new File. FACTORY pairs the
 * concrete constructor with that adapter so Mapper can turn cursor rows into objects. marshal
 * builds ContentValues for writes with the same adapter, so reads and writes agree on the path
 * format.
 */
package com.torbelor.model.template.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.squareup.sqldelight.ColumnAdapter;

import java.io.File;

public abstract class LocalFaceImage implements LocalFaceImageModel {
    private static final ColumnAdapter<File, String> FILE_ADAPTER = new ColumnAdapter<File, String>() {
        @NonNull @Override
        public File decode(String databaseValue) {
            // No existence check happens here; a row whose file was removed still decodes to a
            // File.
            return new File(databaseValue);
        }

        @Override public String encode(@NonNull File value) {
            // A relative File is resolved against the process working directory, so it reads back
            // as an absolute path.
            return value.getAbsolutePath();
        }
    };

    public static Factory<LocalFaceImage> FACTORY = new Factory<>(new Creator<LocalFaceImage>() {
        @Override
        public LocalFaceImage create(long id, @NonNull File file, long priority, @Nullable Boolean isDeleted) {
            return new AutoValue_LocalFaceImage(id, file, priority, isDeleted);
        }
    }, FILE_ADAPTER);

    public static LocalFaceImageModel.Marshal marshal(@Nullable LocalFaceImage copy) {
        return new Marshal(copy, FILE_ADAPTER);
    }
}
