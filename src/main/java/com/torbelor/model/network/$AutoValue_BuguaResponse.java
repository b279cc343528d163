/*
 * Abstract value holder for a BuguaResponse that stores rt, lastId and message once in the
 * constructor and builds the getters, value-based equality, hashing and toString on them. lastId
 * and message may be null, and each comparison and hash step handles that case.
 */
package com.torbelor.model.network;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_BuguaResponse extends BuguaResponse {

  private final boolean rt;
  private final Long lastId;
  private final String message;

  $AutoValue_BuguaResponse(
      boolean rt,
      @Nullable Long lastId,
      @Nullable String message) {
    this.rt = rt;
    this.lastId = lastId;
    this.message = message;
  }

  @SerializedName("last_id")
  @Nullable
  @Override
  public Long getLastId() {
    return lastId;
  }

  @Nullable
  @Override
  public String getMessage() {
    return message;
  }

  @Override
  public boolean isRt() {
    return rt;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any BuguaResponse and compares through its getters, so another implementation
    // holding the same three values counts as equal.
    if (o instanceof BuguaResponse) {
      BuguaResponse that = (BuguaResponse) o;
      return (this.rt == that.isRt())
          && ((this.lastId == null) ? (that.getLastId() == null) : this.lastId.equals(that.getLastId()))
          && ((this.message == null) ? (that.getMessage() == null) : this.message.equals(that.getMessage()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode uses for true and false; with rt true the
    // first steps give 1000003 ^ 1231 = 1001100.
    h ^= rt ? 1231 : 1237;
    h *= 1000003;
    h ^= (lastId == null) ? 0 : lastId.hashCode();
    h *= 1000003;
    h ^= (message == null) ? 0 : message.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "BuguaResponse{"
        + "rt=" + rt + ", "
        + "lastId=" + lastId + ", "
        + "message=" + message
        + "}";
  }
}
