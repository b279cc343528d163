/*
 * Immutable record of a locally stored paste image: a row id, its File and a timestamp. Unlike the
 * other holders in this package, the file is required, so equals and hashCode call its methods
 * directly with no null check.
 */
package com.torbelor.model.ps.imagepaste;

import android.support.annotation.NonNull;

import java.io.File;

final class AutoValue_LocalPasteImage extends LocalPasteImage {
  private final long id;
  private final File file;
  private final long timestamp;

  AutoValue_LocalPasteImage(long id, File file, long timestamp) {
    this.id = id;
    // A null file is rejected at construction with NullPointerException, which is what lets equals
    // and hashCode skip null handling.
    if (file == null) {
      throw new NullPointerException("Null file");
    }
    this.file = file;
    this.timestamp = timestamp;
  }

  @Override
  public long getId() {
    return id;
  }

  @NonNull
  @Override
  public File getFile() {
    return file;
  }

  @Override
  public long getTimestamp() {
    return timestamp;
  }

  @Override
  public String toString() {
    return "LocalPasteImage{"
        + "id=" + id + ", "
        + "file=" + file + ", "
        + "timestamp=" + timestamp
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LocalPasteImage) {
      LocalPasteImage that = (LocalPasteImage) o;
      return (this.id == that.getId())
           && (this.file.equals(that.getFile()))
           && (this.timestamp == that.getTimestamp());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (int) ((id >>> 32) ^ id);
    h *= 1000003;
    h ^= file.hashCode();
    h *= 1000003;
    // timestamp is folded the same way as id; a non-negative timestamp below 2^31 contributes its
    // own value.
    h ^= (int) ((timestamp >>> 32) ^ timestamp);
    return h;
  }
}
