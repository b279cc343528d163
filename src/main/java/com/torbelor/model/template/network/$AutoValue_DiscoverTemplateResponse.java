/*
 * Value holder for a discover-feed reply: success flag, optional paging id and message, and the
 * list of DiscoverTemplate entries. The constructor rejects a null list, and equals, hashCode and
 * toString all work from the same four values.
 */
package com.torbelor.model.template.network;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.torbelor.model.template.model.DiscoverTemplate;

import java.util.List;

abstract class $AutoValue_DiscoverTemplateResponse extends DiscoverTemplateResponse {

  private final boolean success;
  private final Long lastId;
  private final String message;
  private final List<DiscoverTemplate> templates;

  /**
   * lastId and message may be null, but templates may not; a missing list fails here with "Null
   * templates" rather than later.
   */
  $AutoValue_DiscoverTemplateResponse(
      boolean success,
      @Nullable Long lastId,
      @Nullable String message,
      List<DiscoverTemplate> templates) {
    this.success = success;
    this.lastId = lastId;
    this.message = message;
    if (templates == null) {
      throw new NullPointerException("Null templates");
    }
    this.templates = templates;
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

  @Override
  public List<DiscoverTemplate> getTemplates() {
    return templates;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The check is by interface type and uses getters, so any DiscoverTemplateResponse with equal
    // values matches, and a null lastId matches only another null.
    if (o instanceof DiscoverTemplateResponse) {
      DiscoverTemplateResponse that = (DiscoverTemplateResponse) o;
      return (this.success == that.isSuccess())
           && ((this.lastId == null) ? (that.getLastId() == null) : this.lastId.equals(that.getLastId()))
           && ((this.message == null) ? (that.getMessage() == null) : this.message.equals(that.getMessage()))
           && (this.templates.equals(that.getTemplates()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and XORs in one field, with int overflow wrapping. For
    // example, when success is true the first two steps give 1000003 ^ 1231 = 1001100.
    int h = 1;
    h *= 1000003;
    h ^= this.success ? 1231 : 1237;
    h *= 1000003;
    h ^= (lastId == null) ? 0 : lastId.hashCode();
    h *= 1000003;
    h ^= (message == null) ? 0 : message.hashCode();
    h *= 1000003;
    h ^= templates.hashCode();
    return h;
  }

  @Override
  public String toString() {
    // The success flag is printed under the label rt.
    return "DiscoverTemplateResponse{"
         + "rt=" + success + ", "
         + "lastId=" + lastId + ", "
         + "message=" + message + ", "
         + "templates=" + templates
        + "}";
  }

}
