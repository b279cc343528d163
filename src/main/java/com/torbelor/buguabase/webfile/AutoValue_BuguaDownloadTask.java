/*
 * Immutable value holding one download_task row, created by the creator inside
 * BuguaDownloadTask.FACTORY when a Mapper reads a cursor row. The constructor rejects a null
 * status, url or filePath and accepts null for the other object fields, and the getters return the
 * stored values unchanged. equals and hashCode both cover all eleven fields in the same order, so
 * equal tasks always hash alike. equals reads the other side only through its getters, so it can
 * compare against any BuguaDownloadTask.
 */
package com.torbelor.buguabase.webfile;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

final class AutoValue_BuguaDownloadTask extends BuguaDownloadTask {

  private final long _id;
  private final WebFilePriority priority;
  private final WebFileStatus status;
  private final String url;
  private final long timestamp;
  private final String md5;
  private final Long totalSize;
  private final Long currentSize;
  private final String filePath;
  private final String message;
  private final String description;

  /**
   * Null checks run in argument order, so when status and url are both null the message names
   * status. The two longs and the nullable fields are stored without any check.
   */
  AutoValue_BuguaDownloadTask(
      final long id,
      @Nullable final WebFilePriority priority,
      final WebFileStatus status,
      final String url,
      final long timestamp,
      @Nullable final String md5,
      @Nullable final Long totalSize,
      @Nullable final Long currentSize,
      final String filePath,
      @Nullable final String message,
      @Nullable final String description) {
    this._id = id;
    this.priority = priority;
    if (status == null) {
      throw new NullPointerException("Null status");
    }
    this.status = status;
    if (url == null) {
      throw new NullPointerException("Null url");
    }
    this.url = url;
    this.timestamp = timestamp;
    this.md5 = md5;
    this.totalSize = totalSize;
    this.currentSize = currentSize;
    if (filePath == null) {
      throw new NullPointerException("Null filePath");
    }
    this.filePath = filePath;
    this.message = message;
    this.description = description;
  }

  @Override
  public long _id() {
    return _id;
  }

  @Nullable
  @Override
  public WebFilePriority priority() {
    return priority;
  }

  @NonNull
  @Override
  public WebFileStatus getStatus() {
    return status;
  }

  @NonNull
  @Override
  public String getUrl() {
    return url;
  }

  @Override
  public long getTimestamp() {
    return timestamp;
  }

  @Nullable
  @Override
  public String getMd5() {
    return md5;
  }

  @Nullable
  @Override
  public Long getTotalSize() {
    return totalSize;
  }

  @Nullable
  @Override
  public Long getCurrentSize() {
    return currentSize;
  }

  @NonNull
  @Override
  public String getFilePath() {
    return filePath;
  }

  @Nullable
  @Override
  public String getMessage() {
    return message;
  }

  @Nullable
  @Override
  public String getDescription() {
    return description;
  }

  /**
   * Prints every field in declaration order, and null fields print as null.
   */
  @Override
  public String toString() {
    return "BuguaDownloadTask{"
        + "_id=" + _id + ", "
        + "priority=" + priority + ", "
        + "status=" + status + ", "
        + "url=" + url + ", "
        + "timestamp=" + timestamp + ", "
        + "md5=" + md5 + ", "
        + "totalSize=" + totalSize + ", "
        + "currentSize=" + currentSize + ", "
        + "filePath=" + filePath + ", "
        + "message=" + message + ", "
        + "description=" + description
        + "}";
  }

  /**
   * Identity short-circuits first, and anything that is not a BuguaDownloadTask, null included, is
   * unequal. Nullable fields match when both are null or equals holds. Required fields call equals
   * directly, which works because the constructor forbids null in them.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BuguaDownloadTask) {
      BuguaDownloadTaskModel that = (BuguaDownloadTask) o;
      return (this._id == that._id())
          && ((this.priority == null) ? (that.priority() == null) : this.priority.equals(that.priority()))
          && (this.status.equals(that.getStatus()))
          && (this.url.equals(that.getUrl()))
          && (this.timestamp == that.getTimestamp())
          && ((this.md5 == null) ? (that.getMd5() == null) : this.md5.equals(that.getMd5()))
          && ((this.totalSize == null) ? (that.getTotalSize() == null) : this.totalSize.equals(that.getTotalSize()))
          && ((this.currentSize == null) ? (that.getCurrentSize() == null) : this.currentSize.equals(that.getCurrentSize()))
          && (this.filePath.equals(that.getFilePath()))
          && ((this.message == null) ? (that.getMessage() == null) : this.message.equals(that.getMessage()))
          && ((this.description == null) ? (that.getDescription() == null) : this.description.equals(that.getDescription()));
    }
    return false;
  }

  /**
   * Starts at 1, and for each field multiplies by 1000003 and then XORs in that field's hash, with
   * null giving 0; overflow wraps silently. A long folds its high half into its low half: _id 5
   * gives (5 >>> 32) ^ 5 = 5, while _id 4294967296 gives 1 ^ 4294967296, which the int cast cuts
   * to 1.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (int) ((_id >>> 32) ^ _id);
    h *= 1000003;
    h ^= (priority == null) ? 0 : priority.hashCode();
    h *= 1000003;
    h ^= status.hashCode();
    h *= 1000003;
    h ^= url.hashCode();
    h *= 1000003;
    h ^= (int) ((timestamp >>> 32) ^ timestamp);
    h *= 1000003;
    h ^= (md5 == null) ? 0 : md5.hashCode();
    h *= 1000003;
    h ^= (totalSize == null) ? 0 : totalSize.hashCode();
    h *= 1000003;
    h ^= (currentSize == null) ? 0 : currentSize.hashCode();
    h *= 1000003;
    h ^= filePath.hashCode();
    h *= 1000003;
    h ^= (message == null) ? 0 : message.hashCode();
    h *= 1000003;
    h ^= (description == null) ? 0 : description.hashCode();
    return h;
  }

}
