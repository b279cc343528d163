/*
 * Paged listing of template-centre items: the TemplateCenterItem list plus the shared success
 * flag, optional last_id for paging and optional message. The list is mandatory, and all four
 * values define equality and hashing.
 */
package com.torbelor.model.template.network;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.torbelor.model.template.model.TemplateCenterItem;

import java.util.List;

abstract class $AutoValue_TemplateListResponse extends TemplateListResponse {

  private final boolean success;
  private final Long lastId;
  private final String message;
  private final List<TemplateCenterItem> templates;

  $AutoValue_TemplateListResponse(
      boolean success,
      @Nullable Long lastId,
      @Nullable String message,
      List<TemplateCenterItem> templates) {
    this.success = success;
    this.lastId = lastId;
    this.message = message;
    // An empty list is accepted; only null is refused, with "Null templates".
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
  public List<TemplateCenterItem> getTemplates() {
    return templates;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Because the test is instanceof on TemplateListResponse rather than a class match, any
    // implementation with matching getters is equal.
    if (o instanceof TemplateListResponse) {
      TemplateListResponse that = (TemplateListResponse) o;
      return (this.success == that.isSuccess())
           && ((this.lastId == null) ? (that.getLastId() == null) : this.lastId.equals(that.getLastId()))
           && ((this.message == null) ? (that.getMessage() == null) : this.message.equals(that.getMessage()))
           && (this.templates.equals(that.getTemplates()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For example, with success false the first two steps give 1000003 ^ 1237. lastId then adds
    // Long.hashCode, or 0 if it is absent.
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
    // Prints success under the label rt.
    return "TemplateListResponse{"
         + "rt=" + success + ", "
         + "lastId=" + lastId + ", "
         + "message=" + message + ", "
         + "templates=" + templates
        + "}";
  }

}
