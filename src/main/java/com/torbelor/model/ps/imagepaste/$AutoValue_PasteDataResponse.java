/*
 * Immutable value holder for a response with a success flag, an optional last id and message, a
 * required list of PasteSection, and a time. It provides value equality, hashing and a readable
 * toString. The constructor rejects a null list, so getSections never returns null.
 */
package com.torbelor.model.ps.imagepaste;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

abstract class $AutoValue_PasteDataResponse extends PasteDataResponse {

  private final boolean rt;
  private final Long lastId;
  private final String message;
  private final List<PasteSection> pasteTypes;
  private final long time;

  $AutoValue_PasteDataResponse(
      boolean rt,
      @Nullable Long lastId,
      @Nullable String message,
      List<PasteSection> pasteTypes,
      long time) {
    this.rt = rt;
    this.lastId = lastId;
    this.message = message;
    // The list is the only required reference: null fails with a NullPointerException naming
    // sections, while lastId and message may be null.
    if (pasteTypes == null) {
      throw new NullPointerException("Null sections");
    }
    this.pasteTypes = pasteTypes;
    this.time = time;
  }

  @SerializedName("last_id")
  @Nullable
  @Override public Long getLastId() {
    return lastId;
  }

  @Nullable
  @Override public String getMessage() {
    return message;
  }

  @Override public boolean isSuccess() {
    return rt;
  }

  /**
   * The list is tied to the paster_types key, while toString labels it sections.
   */
  @SerializedName("paster_types")
  @Override public List<PasteSection> getSections() {
    return pasteTypes;
  }

  @Override public long getTime() {
    return time;
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PasteDataResponse) {
      PasteDataResponse that = (PasteDataResponse) o;
      // Compares through the other object's getters, so any PasteDataResponse with matching values
      // is equal. The lists are compared with List.equals, element by element in order.
      return (this.rt == that.isSuccess())
           && (this.lastId == null ? that.getLastId() == null : this.lastId.equals(that.getLastId()))
           && (this.message == null ? that.getMessage() == null : this.message.equals(that.getMessage()))
           && (this.pasteTypes.equals(that.getSections()))
           && (this.time == that.getTime());
    }
    return false;
  }

  @Override public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= rt ? 1231 : 1237;
    h *= 1000003;
    h ^= (lastId == null) ? 0 : this.lastId.hashCode();
    h *= 1000003;
    h ^= (message == null) ? 0 : this.message.hashCode();
    h *= 1000003;
    // No null check is needed here, because the constructor guarantees a list.
    h ^= this.pasteTypes.hashCode();
    h *= 1000003;
    // Uses the same 64-to-32-bit fold as the other long hash: time 0x1_0000_0005 contributes 4.
    h ^= (time >>> 32) ^ time;
    return h;
  }

  @Override public String toString() {
    return "PasteDataResponse{"
         + "rt=" + rt + ", "
         + "lastId=" + lastId + ", "
         + "message=" + message + ", "
         + "sections=" + pasteTypes + ", "
         + "time=" + time
        + "}";
  }

}
