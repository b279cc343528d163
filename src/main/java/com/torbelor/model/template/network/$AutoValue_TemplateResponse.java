/*
 * Reply listing TemplateWithThumb entries alongside the shared success flag, optional last_id
 * paging value and optional message. Construction requires the list, and equals, hashCode and
 * toString use all four values.
 */
package com.torbelor.model.template.network;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

abstract class $AutoValue_TemplateResponse extends TemplateResponse {

  private final boolean success;
  private final Long lastId;
  private final String message;
  private final List<TemplateWithThumb> templates;

  $AutoValue_TemplateResponse(
      boolean success,
      @Nullable Long lastId,
      @Nullable String message,
      List<TemplateWithThumb> templates) {
    this.success = success;
    this.lastId = lastId;
    this.message = message;
    // Null is refused with "Null templates", while an empty list passes.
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
  public List<TemplateWithThumb> getTemplates() {
    return templates;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Two replies are equal only when both optional fields are null, or equal, in the same
    // positions, and the lists match element by element in order.
    if (o instanceof TemplateResponse) {
      TemplateResponse that = (TemplateResponse) o;
      return (this.success == that.isSuccess())
           && ((this.lastId == null) ? (that.getLastId() == null) : this.lastId.equals(that.getLastId()))
           && ((this.message == null) ? (that.getMessage() == null) : this.message.equals(that.getMessage()))
           && (this.templates.equals(that.getTemplates()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The multiplier 1000003 is applied before each field, and int overflow simply wraps, so large
    // hashes can be negative.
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
    // The success flag is shown as rt.
    return "TemplateResponse{"
         + "rt=" + success + ", "
         + "lastId=" + lastId + ", "
         + "message=" + message + ", "
         + "templates=" + templates
        + "}";
  }

}
