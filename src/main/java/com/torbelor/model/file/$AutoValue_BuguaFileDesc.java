/*
 * Immutable description of a file: an optional name plus a required source, type and directory.
 * The constructor rejects null for the three enums, and the builder reports every missing one at
 * once. equals and hashCode cover all four fields, and a null name matches only another null name.
 */
package com.torbelor.model.file;

import android.support.annotation.Nullable;

abstract class $AutoValue_BuguaFileDesc extends BuguaFileDesc {

  private final String fileName;
  private final FileSource fileSource;
  private final FileType fileType;
  private final FileDir fileDir;

  $AutoValue_BuguaFileDesc(
      @Nullable String fileName,
      FileSource fileSource,
      FileType fileType,
      FileDir fileDir) {
    // The name may be null; FileManager.createFile substitutes a timestamp when the name is null
    // or empty.
    this.fileName = fileName;
    // The enum fields are checked in declaration order, so with several nulls only the first one
    // is named.
    if (fileSource == null) {
      throw new NullPointerException("Null fileSource");
    }
    this.fileSource = fileSource;
    if (fileType == null) {
      throw new NullPointerException("Null fileType");
    }
    this.fileType = fileType;
    if (fileDir == null) {
      throw new NullPointerException("Null fileDir");
    }
    this.fileDir = fileDir;
  }

  @Override
  public FileDir getFileDir() {
    return fileDir;
  }

  @Nullable
  @Override
  public String getFileName() {
    return fileName;
  }

  @Override
  public FileSource getFileSource() {
    return fileSource;
  }

  @Override
  public FileType getFileType() {
    return fileType;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BuguaFileDesc) {
      BuguaFileDesc that = (BuguaFileDesc) o;
      // Null-safe name comparison: two null names are equal, and null never equals a non-null
      // name.
      return ((this.fileName == null) ? (that.getFileName() == null) : this.fileName.equals(that.getFileName()))
           && (this.fileSource.equals(that.getFileSource()))
           && (this.fileType.equals(that.getFileType()))
           && (this.fileDir.equals(that.getFileDir()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // A null name contributes 0, so the hash stays defined and matches equals.
    h ^= (fileName == null) ? 0 : this.fileName.hashCode();
    h *= 1000003;
    h ^= this.fileSource.hashCode();
    h *= 1000003;
    h ^= this.fileType.hashCode();
    h *= 1000003;
    h ^= this.fileDir.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "BuguaFileDesc{"
         + "fileName=" + fileName + ", "
         + "fileSource=" + fileSource + ", "
         + "fileType=" + fileType + ", "
         + "fileDir=" + fileDir
        + "}";
  }

  /**
   * Mutable and reusable. Each build() call creates a new immutable descriptor from the current
   * setter values.
   */
  static final class Builder extends BuguaFileDesc.Builder {
    private String fileName;
    private FileSource fileSource;
    private FileType fileType;
    private FileDir fileDir;
    Builder() {
    }
    @Override
    public BuguaFileDesc.Builder setFileName(@Nullable String fileName) {
      this.fileName = fileName;
      return this;
    }
    @Override
    public BuguaFileDesc.Builder setFileSource(FileSource fileSource) {
      this.fileSource = fileSource;
      return this;
    }
    @Override
    public BuguaFileDesc.Builder setFileType(FileType fileType) {
      this.fileType = fileType;
      return this;
    }
    @Override
    public BuguaFileDesc.Builder setFileDir(FileDir fileDir) {
      this.fileDir = fileDir;
      return this;
    }
    @Override
    public BuguaFileDesc build() {
      // fileName is not checked, so a descriptor with only source, type and directory builds fine.
      // For example, a builder with no type and no directory throws "Missing required properties:
      // fileType fileDir".
      String missing = "";
      if (this.fileSource == null) {
        missing += " fileSource";
      }
      if (this.fileType == null) {
        missing += " fileType";
      }
      if (this.fileDir == null) {
        missing += " fileDir";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_BuguaFileDesc(
          this.fileName,
          this.fileSource,
          this.fileType,
          this.fileDir);
    }
  }

}
