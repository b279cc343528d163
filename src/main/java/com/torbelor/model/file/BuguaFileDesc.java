/*
 * Public abstract shape of a file description. Instances are created through newBuilder, which
 * builds the parcelable concrete class.
 */
package com.torbelor.model.file;

import android.os.Parcelable;
import android.support.annotation.Nullable;

abstract public class BuguaFileDesc implements Parcelable {

    /**
     * Each call returns a fresh, empty builder. build() then requires source, type and directory,
     * while the name may stay unset.
     */
    public static Builder newBuilder() {
        return new $AutoValue_BuguaFileDesc.Builder();
    }

    @Nullable
    abstract public String getFileName();
    abstract public FileSource getFileSource();
    abstract public FileType getFileType();
    abstract public FileDir getFileDir();

    abstract public static class Builder {
        public abstract Builder setFileName(@Nullable String fileName);

        public abstract Builder setFileSource(FileSource fileSource);
        public abstract Builder setFileType(FileType fileType);
        public abstract Builder setFileDir(FileDir fileDir);

        public abstract BuguaFileDesc build();
    }
}
