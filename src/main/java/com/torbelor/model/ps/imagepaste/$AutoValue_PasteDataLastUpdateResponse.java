/*
 * Immutable value holder for a response carrying a success flag, an optional last id, an optional
 * message and a time, with value-based equals, hashCode and toString. The concrete subclass
 * supplies construction. The Gson annotations on the getters tie last_id and time to JSON keys.
 */
package com.torbelor.model.ps.imagepaste;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_PasteDataLastUpdateResponse extends PasteDataLastUpdateResponse {

  private final boolean rt;
  private final Long lastId;
  private final String message;
  private final long lastUpdateTime;

  /**
   * lastId and message may be null. All four values are stored as given, without checks.
   */
  $AutoValue_PasteDataLastUpdateResponse(
      boolean rt,
      @Nullable Long lastId,
      @Nullable String message,
      long lastUpdateTime) {
    this.rt = rt;
    this.lastId = lastId;
    this.message = message;
    this.lastUpdateTime = lastUpdateTime;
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

  @SerializedName("time")
  @Override public long getTime() {
    return lastUpdateTime;
  }

  /**
   * Any PasteDataLastUpdateResponse is equal when all four values match through its getters. A
   * null lastId or message matches only null.
   */
  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PasteDataLastUpdateResponse) {
      PasteDataLastUpdateResponse that = (PasteDataLastUpdateResponse) o;
      return (this.rt == that.isSuccess())
           && (this.lastId == null ? that.getLastId() == null : this.lastId.equals(that.getLastId()))
           && (this.message == null ? that.getMessage() == null : this.message.equals(that.getMessage()))
           && (this.lastUpdateTime == that.getTime());
    }
    return false;
  }

  /**
   * Each field's hash is mixed in by multiplying by 1000003 and then XOR-ing. A true flag
   * contributes 1231 and false contributes 1237.
   */
  @Override public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= rt ? 1231 : 1237;
    h *= 1000003;
    h ^= (lastId == null) ? 0 : this.lastId.hashCode();
    h *= 1000003;
    h ^= (message == null) ? 0 : this.message.hashCode();
    h *= 1000003;
    // The long is folded to 32 bits. For 0x1_0000_0005, the high word 1 is XOR-ed with the value,
    // and the compound assignment keeps the low 32 bits, so it contributes 4.
    h ^= (lastUpdateTime >>> 32) ^ lastUpdateTime;
    return h;
  }

  @Override public String toString() {
    return "PasteDataLastUpdateResponse{"
         + "rt=" + rt + ", "
         + "lastId=" + lastId + ", "
         + "message=" + message + ", "
         + "lastUpdateTime=" + lastUpdateTime
        + "}";
  }

}
