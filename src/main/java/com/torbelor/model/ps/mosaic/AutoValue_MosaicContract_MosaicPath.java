/*
 * Immutable holder for one mosaic stroke: an android Path, its PathType, its PathSizeEnum and a
 * float width. The constructor rejects a null path, type or size, so equals and hashCode use them
 * without null checks. equals accepts any MosaicPath and reads it through its getters.
 */
package com.torbelor.model.ps.mosaic;

import android.graphics.Path;

final class AutoValue_MosaicContract_MosaicPath extends MosaicContract.MosaicPath {

  private final Path path;
  private final MosaicContract.PathType type;
  private final MosaicContract.PathSizeEnum size;
  private final float width;

  AutoValue_MosaicContract_MosaicPath(
      Path path,
      MosaicContract.PathType type,
      MosaicContract.PathSizeEnum size,
      float width) {
    if (path == null) {
      throw new NullPointerException("Null path");
    }
    this.path = path;
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    if (size == null) {
      throw new NullPointerException("Null size");
    }
    this.size = size;
    this.width = width;
  }

  @Override
  public Path getPath() {
    return path;
  }

  @Override
  public MosaicContract.PathType getType() {
    return type;
  }

  @Override
  public MosaicContract.PathSizeEnum getSize() {
    return size;
  }

  @Override
  public float getWidth() {
    return width;
  }

  @Override
  public String toString() {
    return "MosaicPath{"
        + "path=" + path + ", "
        + "type=" + type + ", "
        + "size=" + size + ", "
        + "width=" + width
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MosaicContract.MosaicPath) {
      MosaicContract.MosaicPath that = (MosaicContract.MosaicPath) o;
      // width is compared by bit pattern, so NaN equals NaN while 0.0f and -0.0f count as
      // different.
      return (this.path.equals(that.getPath()))
           && (this.type.equals(that.getType()))
           && (this.size.equals(that.getSize()))
           && (Float.floatToIntBits(this.width) == Float.floatToIntBits(that.getWidth()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.path.hashCode();
    h *= 1000003;
    h ^= this.type.hashCode();
    h *= 1000003;
    h ^= this.size.hashCode();
    h *= 1000003;
    // width enters the hash as its raw bits, matching the bitwise comparison in equals; 1.0f
    // contributes 0x3F800000.
    h ^= Float.floatToIntBits(this.width);
    return h;
  }
}
