/*
 * Immutable holder for a server reply listing paste classes: a success flag, an optional message,
 * a lastId and an optional list. equals accepts any PasteClassResponse and reads it through its
 * accessors, treating two nulls as equal for the message and the list. hashCode mixes the same
 * four fields in the same order, so equal replies hash alike.
 */
package com.torbelor.model.ps.imagepaste;

import android.support.annotation.Nullable;

import java.util.List;

abstract class $AutoValue_PasteClassResponse extends PasteClassResponse {

  private final boolean success;
  private final String message;
  private final long lastId;
  private final List<PasteClass> pasteClasses;

  $AutoValue_PasteClassResponse(
      boolean success,
      @Nullable String message,
      long lastId,
      @Nullable List<PasteClass> pasteClasses) {
    this.success = success;
    this.message = message;
    this.lastId = lastId;
    // The list is kept by reference, so a caller that changes it afterwards also changes what
    // equals and hashCode return for this object.
    this.pasteClasses = pasteClasses;
  }

  @Override
  public boolean isSuccess() {
    return success;
  }

  @Nullable
  @Override
  public String getMessage() {
    return message;
  }

  @Override
  public long getLastId() {
    return lastId;
  }

  @Nullable
  @Override
  public List<PasteClass> getPasteClasses() {
    return pasteClasses;
  }

  @Override
  public String toString() {
    return "PasteClassResponse{"
        + "success=" + success + ", "
        + "message=" + message + ", "
        + "lastId=" + lastId + ", "
        + "pasteClasses=" + pasteClasses
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PasteClassResponse) {
      PasteClassResponse that = (PasteClassResponse) o;
      return (this.success == that.isSuccess())
           && ((this.message == null) ? (that.getMessage() == null) : this.message.equals(that.getMessage()))
           && (this.lastId == that.getLastId())
           && ((this.pasteClasses == null) ? (that.getPasteClasses() == null) : this.pasteClasses.equals(that.getPasteClasses()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // A boolean contributes 1231 for true and 1237 for false, the same values Boolean.hashCode
    // uses.
    h ^= success ? 1231 : 1237;
    h *= 1000003;
    h ^= (message == null) ? 0 : message.hashCode();
    h *= 1000003;
    h ^= (int) ((lastId >>> 32) ^ lastId);
    h *= 1000003;
    h ^= (pasteClasses == null) ? 0 : pasteClasses.hashCode();
    return h;
  }
}
