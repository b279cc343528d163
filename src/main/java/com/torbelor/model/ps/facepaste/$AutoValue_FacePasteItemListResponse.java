/*
 * Immutable value holder for a face paste item list response: an ok flag, an optional last id and
 * message, and a required list of paste items named "faces" for Gson. equals and hashCode both use
 * all four values. toString labels ok as "rt".
 */
package com.torbelor.model.ps.facepaste;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.torbelor.model.ps.imagepaste.PasteItem;

import java.util.List;

abstract class $AutoValue_FacePasteItemListResponse extends FacePasteItemListResponse {

  private final boolean ok;
  private final Long lastId;
  private final String message;
  private final List<PasteItem> pasteItems;

  $AutoValue_FacePasteItemListResponse(
      boolean ok,
      @Nullable Long lastId,
      @Nullable String message,
      List<PasteItem> pasteItems) {
    this.ok = ok;
    this.lastId = lastId;
    this.message = message;
    // A null list is rejected here, so getPasteItems never returns null.
    if (pasteItems == null) {
      throw new NullPointerException("Null pasteItems");
    }
    this.pasteItems = pasteItems;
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

  @SerializedName("faces")
  @Override
  public List<PasteItem> getPasteItems() {
    return pasteItems;
  }

  @Override
  public String toString() {
    return "FacePasteItemListResponse{"
         + "rt=" + ok + ", "
         + "lastId=" + lastId + ", "
         + "message=" + message + ", "
         + "pasteItems=" + pasteItems
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Equality goes through the getters, so any FacePasteItemListResponse with matching values is
    // equal, whatever its class.
    if (o instanceof FacePasteItemListResponse) {
      FacePasteItemListResponse that = (FacePasteItemListResponse) o;
      return (this.ok == that.isOk())
           && ((this.lastId == null) ? (that.getLastId() == null) : this.lastId.equals(that.getLastId()))
           && ((this.message == null) ? (that.getMessage() == null) : this.message.equals(that.getMessage()))
           && (this.pasteItems.equals(that.getPasteItems()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Same mixing as the data response: multiply by 1000003, then XOR each field's hash, with 0
    // for a null lastId or message.
    int h = 1;
    h *= 1000003;
    h ^= ok ? 1231 : 1237;
    h *= 1000003;
    h ^= (lastId == null) ? 0 : lastId.hashCode();
    h *= 1000003;
    h ^= (message == null) ? 0 : message.hashCode();
    h *= 1000003;
    h ^= pasteItems.hashCode();
    return h;
  }

}
