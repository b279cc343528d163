/*
 * Immutable holder for a paste class id and an optional name that gives PasteClass value
 * semantics. Two instances are equal when both id and name match, and hashCode mixes the same two
 * fields, so equal objects hash alike.
 */
package com.torbelor.model.ps.imagepaste;

import android.support.annotation.Nullable;

abstract class $AutoValue_PasteClass extends PasteClass {

  private final long id;
  private final String name;

  $AutoValue_PasteClass(
      long id,
      @Nullable String name) {
    this.id = id;
    this.name = name;
  }

  @Override
  public long getId() {
    return id;
  }

  @Nullable
  @Override
  public String getName() {
    return name;
  }

  @Override
  public String toString() {
    return "PasteClass{"
        + "id=" + id + ", "
        + "name=" + name
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PasteClass) {
      PasteClass that = (PasteClass) o;
      return (this.id == that.getId())
           && ((this.name == null) ? (that.getName() == null) : this.name.equals(that.getName()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Folds the 64-bit id into an int by XORing its high and low halves; for id 0x100000002 the
    // halves 1 and 2 give 3.
    h ^= (int) ((id >>> 32) ^ id);
    h *= 1000003;
    h ^= (name == null) ? 0 : name.hashCode();
    return h;
  }
}
