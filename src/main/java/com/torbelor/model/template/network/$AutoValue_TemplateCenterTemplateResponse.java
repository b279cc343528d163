/*
 * Reply for a single template-centre entry, holding a thumbnail string and a full Template, plus
 * the shared success flag, optional paging id and optional message. Both the thumbnail and the
 * template are required, and equality covers all five values.
 */
package com.torbelor.model.template.network;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.torbelor.model.template.model.Template;

abstract class $AutoValue_TemplateCenterTemplateResponse extends TemplateCenterTemplateResponse {

  private final boolean success;
  private final Long lastId;
  private final String message;
  private final String thumb;
  private final Template template;

  $AutoValue_TemplateCenterTemplateResponse(
      boolean success,
      @Nullable Long lastId,
      @Nullable String message,
      String thumb,
      Template template) {
    this.success = success;
    this.lastId = lastId;
    this.message = message;
    // A null thumb is rejected before template is checked, so a reply missing both reports "Null
    // thumb".
    if (thumb == null) {
      throw new NullPointerException("Null thumb");
    }
    this.thumb = thumb;
    if (template == null) {
      throw new NullPointerException("Null template");
    }
    this.template = template;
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
  public Template getTemplate() {
    return template;
  }

  @Override
  public String getThumb() {
    return thumb;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The Template comparison delegates to Template.equals, so the result depends on how that type
    // defines equality.
    if (o instanceof TemplateCenterTemplateResponse) {
      TemplateCenterTemplateResponse that = (TemplateCenterTemplateResponse) o;
      return (this.success == that.isSuccess())
           && ((this.lastId == null) ? (that.getLastId() == null) : this.lastId.equals(that.getLastId()))
           && ((this.message == null) ? (that.getMessage() == null) : this.message.equals(that.getMessage()))
           && (this.thumb.equals(that.getThumb()))
           && (this.template.equals(that.getTemplate()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starting from 1, each field is mixed in by a multiply by 1000003 and an XOR. The optional
    // fields add 0 when null, so null and a value whose hash is 0 cannot be told apart at this
    // step.
    int h = 1;
    h *= 1000003;
    h ^= this.success ? 1231 : 1237;
    h *= 1000003;
    h ^= (lastId == null) ? 0 : lastId.hashCode();
    h *= 1000003;
    h ^= (message == null) ? 0 : message.hashCode();
    h *= 1000003;
    h ^= thumb.hashCode();
    h *= 1000003;
    h ^= template.hashCode();
    return h;
  }

  @Override
  public String toString() {
    // success is labelled rt in this output.
    return "TemplateCenterTemplateResponse{"
         + "rt=" + success + ", "
         + "lastId=" + lastId + ", "
         + "message=" + message + ", "
         + "thumb=" + thumb + ", "
         + "template=" + template
        + "}";
  }

}
