/*
 * Immutable value holder for a face paste data response: an ok flag, an optional last id and
 * message, a required list of sections, and a time. The Gson names on the getters map sections to
 * "face_type" and lastId to "last_id". equals and hashCode both use all five values, so two
 * responses that are equal also hash alike.
 */
package com.torbelor.model.ps.facepaste;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.torbelor.model.ps.imagepaste.PasteSection;

import java.util.List;

abstract class $AutoValue_FacePasteDataResponse extends FacePasteDataResponse {

  private final boolean ok;
  private final Long lastId;
  private final String message;
  private final List<PasteSection> sections;
  private final long time;

  $AutoValue_FacePasteDataResponse(
      boolean ok,
      @Nullable Long lastId,
      @Nullable String message,
      List<PasteSection> sections,
      long time) {
    this.ok = ok;
    this.lastId = lastId;
    this.message = message;
    // sections is the only reference value that must be present; lastId and message may be null.
    if (sections == null) {
      throw new NullPointerException("Null sections");
    }
    this.sections = sections;
    this.time = time;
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
  public boolean isOk() {
    return ok;
  }

  @SerializedName("face_type")
  @Override
  public List<PasteSection> getSections() {
    return sections;
  }

  @Override
  public long getTime() {
    return time;
  }

  @Override
  public String toString() {
    return "FacePasteDataResponse{"
         + "rt=" + ok + ", "
         + "lastId=" + lastId + ", "
         + "message=" + message + ", "
         + "sections=" + sections + ", "
         + "time=" + time
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through getters, not by class, so any FacePasteDataResponse with the same five
    // values counts as equal.
    if (o instanceof FacePasteDataResponse) {
      FacePasteDataResponse that = (FacePasteDataResponse) o;
      return (this.ok == that.isOk())
           && ((this.lastId == null) ? (that.getLastId() == null) : this.lastId.equals(that.getLastId()))
           && ((this.message == null) ? (that.getMessage() == null) : this.message.equals(that.getMessage()))
           && (this.sections.equals(that.getSections()))
           && (this.time == that.getTime());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and then XORs in one field's hash; a null field adds 0.
    int h = 1;
    h *= 1000003;
    h ^= ok ? 1231 : 1237;
    h *= 1000003;
    h ^= (lastId == null) ? 0 : lastId.hashCode();
    h *= 1000003;
    h ^= (message == null) ? 0 : message.hashCode();
    h *= 1000003;
    h ^= sections.hashCode();
    h *= 1000003;
    // Folds the 64-bit time into the hash; the compound XOR narrows the result back to int.
    h ^= (time >>> 32) ^ time;
    return h;
  }

}
