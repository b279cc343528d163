/*
 * Immutable value pairing a File with its BuguaFileDesc. Both fields are required: the constructor
 * enforces this, and the nested builder enforces it again. Equality and hashing cover both fields.
 * The builder produces the concrete parcelable subclass.
 */
package com.torbelor.model.file;

import java.io.File;

abstract class $AutoValue_BuguaFile extends BuguaFile {

  private final File file;
  private final BuguaFileDesc fileDesc;

  $AutoValue_BuguaFile(
      File file,
      BuguaFileDesc fileDesc) {
    // Rejecting nulls here lets equals, hashCode and toString dereference both fields without
    // checks.
    if (file == null) {
      throw new NullPointerException("Null file");
    }
    this.file = file;
    if (fileDesc == null) {
      throw new NullPointerException("Null fileDesc");
    }
    this.fileDesc = fileDesc;
  }

  @Override
  public File getFile() {
    return file;
  }

  @Override
  public BuguaFileDesc getFileDesc() {
    return fileDesc;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any BuguaFile through its getters, so another implementation with equal
    // fields also counts as equal.
    if (o instanceof BuguaFile) {
      BuguaFile that = (BuguaFile) o;
      return (this.file.equals(that.getFile()))
           && (this.fileDesc.equals(that.getFileDesc()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiply-xor mix: h = ((1 * 1000003) ^ file.hashCode()) * 1000003 ^ fileDesc.hashCode(). It
    // uses the same two fields as equals, so equal objects hash alike.
    int h = 1;
    h *= 1000003;
    h ^= this.file.hashCode();
    h *= 1000003;
    h ^= this.fileDesc.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "BuguaFile{"
         + "file=" + file + ", "
         + "fileDesc=" + fileDesc
        + "}";
  }

  /**
   * Mutable builder. Its setters accept null, and checking is deferred to build().
   */
  static final class Builder extends BuguaFile.Builder {
    private File file;
    private BuguaFileDesc fileDesc;
    Builder() {
    }
    @Override
    public BuguaFile.Builder setFile(File file) {
      this.file = file;
      return this;
    }
    @Override
    public BuguaFile.Builder setFileDesc(BuguaFileDesc fileDesc) {
      this.fileDesc = fileDesc;
      return this;
    }
    @Override
    public BuguaFile build() {
      // Collects every missing name so one exception lists them all. For example, a builder with
      // neither field set throws "Missing required properties: file fileDesc".
      String missing = "";
      if (this.file == null) {
        missing += " file";
      }
      if (this.fileDesc == null) {
        missing += " fileDesc";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_BuguaFile(
          this.file,
          this.fileDesc);
    }
  }

}
