/*
 * Immutable record of a face image kept on the device: an id, its required File, a priority number
 * and an optional deleted flag. The getters return the stored values and toString lists all four.
 */
package com.torbelor.model.template.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.File;

final class AutoValue_LocalFaceImage extends LocalFaceImage {

  private final long id;
  private final File file;
  private final long priority;
  /**
   * Boxed Boolean, so null is kept apart from false; callers must not unbox it without a null
   * check.
   */
  private final Boolean isDeleted;

  AutoValue_LocalFaceImage(
      long id,
      File file,
      long priority,
      @Nullable Boolean isDeleted) {
    this.id = id;
    if (file == null) {
      throw new NullPointerException("Null file");
    }
    this.file = file;
    this.priority = priority;
    this.isDeleted = isDeleted;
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
  public long priority() {
    return priority;
  }

  @Nullable
  @Override
  public Boolean isDeleted() {
    return isDeleted;
  }

  @Override
  public String toString() {
    return "LocalFaceImage{"
        + "id=" + id + ", "
        + "file=" + file + ", "
        + "priority=" + priority + ", "
        + "isDeleted=" + isDeleted
        + "}";
  }
}
