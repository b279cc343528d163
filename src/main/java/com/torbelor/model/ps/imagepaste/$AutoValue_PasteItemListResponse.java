/*
 * Immutable holder for a reply listing the items of one paste class: an rt flag, an optional
 * message, a lastId and an optional list of PasteItem. Equality covers all four fields, and a null
 * equals only another null. hashCode mixes the same fields, so equal replies share a hash.
 */
package com.torbelor.model.ps.imagepaste;

import android.support.annotation.Nullable;

import java.util.List;

abstract class $AutoValue_PasteItemListResponse extends PasteItemListResponse {

  private final boolean rt;
  private final String message;
  private final long lastId;
  private final List<PasteItem> pasters;

  $AutoValue_PasteItemListResponse(
      boolean rt,
      @Nullable String message,
      long lastId,
      @Nullable List<PasteItem> pasters) {
    this.rt = rt;
    this.message = message;
    this.lastId = lastId;
    this.pasters = pasters;
  }

  @Override
  public boolean rt() {
    return rt;
  }

  @Nullable
  @Override
  public String message() {
    return message;
  }

  @Override
  public long lastId() {
    return lastId;
  }

  @Nullable
  @Override
  public List<PasteItem> pasters() {
    return pasters;
  }

  @Override
  public String toString() {
    return "PasteItemListResponse{"
        + "rt=" + rt + ", "
        + "message=" + message + ", "
        + "lastId=" + lastId + ", "
        + "pasters=" + pasters
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PasteItemListResponse) {
      PasteItemListResponse that = (PasteItemListResponse) o;
      // The other object may be any PasteItemListResponse, not just this class, because every
      // field is read through its accessor.
      return (this.rt == that.rt())
           && ((this.message == null) ? (that.message() == null) : this.message.equals(that.message()))
           && (this.lastId == that.lastId())
           && ((this.pasters == null) ? (that.pasters() == null) : this.pasters.equals(that.pasters()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= rt ? 1231 : 1237;
    h *= 1000003;
    h ^= (message == null) ? 0 : message.hashCode();
    h *= 1000003;
    // lastId is folded as its high half XOR its low half, so a lastId of 7 contributes 7.
    h ^= (int) ((lastId >>> 32) ^ lastId);
    h *= 1000003;
    h ^= (pasters == null) ? 0 : pasters.hashCode();
    return h;
  }
}
