/*
 * Immutable pairing of a File with its BuguaFileDesc, created through newBuilder() and parcelable
 * so it can be passed between Android components.
 */
package com.torbelor.model.file;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;

import java.io.File;

/**
 * 文件及其描述
 */
@AutoValue
public abstract class BuguaFile implements Parcelable {

    public static Builder newBuilder() {
        // Neither property is marked @Nullable, so build() fails if either setter was skipped.
        return new $AutoValue_BuguaFile.Builder();
    }

    public abstract File getFile();

    public abstract BuguaFileDesc getFileDesc();

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setFile(File file);

        public abstract Builder setFileDesc(BuguaFileDesc fileDesc);

        public abstract BuguaFile build();
    }
}
