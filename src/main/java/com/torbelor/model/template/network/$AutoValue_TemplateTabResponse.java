/*
 * Reply carrying the list of TemplateTab entries, read from the JSON key tabs, plus the shared
 * success flag, optional paging id and optional message. The list is stored in the field tagList
 * and returned by getTabs. Equality and hashing cover all four values.
 */
package com.torbelor.model.template.network;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.torbelor.model.template.model.TemplateTab;

import java.util.List;

abstract class $AutoValue_TemplateTabResponse extends TemplateTabResponse {

  private final boolean success;
  private final Long lastId;
  private final String message;
  private final List<TemplateTab> tagList;

  $AutoValue_TemplateTabResponse(
      boolean success,
      @Nullable Long lastId,
      @Nullable String message,
      List<TemplateTab> tagList) {
    this.success = success;
    this.lastId = lastId;
    this.message = message;
    // The exception text uses the field name tagList, not the getter name tabs.
    if (tagList == null) {
      throw new NullPointerException("Null tagList");
    }
    this.tagList = tagList;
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
  public boolean isSuccess() {
    return success;
  }

  /**
   * The JSON key tabs maps onto this getter, which returns the tagList field.
   */
  @SerializedName("tabs")
  @Override
  public List<TemplateTab> getTabs() {
    return tagList;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TemplateTabResponse) {
      TemplateTabResponse that = (TemplateTabResponse) o;
      // The own field tagList is compared with the other side's getTabs, so implementations that
      // store the list differently still compare correctly.
      return (this.success == that.isSuccess())
           && ((this.lastId == null) ? (that.getLastId() == null) : this.lastId.equals(that.getLastId()))
           && ((this.message == null) ? (that.getMessage() == null) : this.message.equals(that.getMessage()))
           && (this.tagList.equals(that.getTabs()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Hash mixing follows the constructor order of success, lastId, message and tagList, with 0
    // added for absent optional values.
    int h = 1;
    h *= 1000003;
    h ^= this.success ? 1231 : 1237;
    h *= 1000003;
    h ^= (lastId == null) ? 0 : lastId.hashCode();
    h *= 1000003;
    h ^= (message == null) ? 0 : message.hashCode();
    h *= 1000003;
    h ^= tagList.hashCode();
    return h;
  }

  @Override
  public String toString() {
    // The list prints under tagList, and success prints as rt.
    return "TemplateTabResponse{"
         + "rt=" + success + ", "
         + "lastId=" + lastId + ", "
         + "message=" + message + ", "
         + "tagList=" + tagList
        + "}";
  }

}
