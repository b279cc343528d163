/*
 * Holds an immutable page of bookmarked templates: a flag from isRt, an optional last_id, an
 * optional message and a required list of DiscoverTemplate values. Only the list is null-checked,
 * so an empty result has to be passed as an empty list rather than null. equals compares the lists
 * element by element through List.equals, which in turn relies on DiscoverTemplate.equals.
 */
package com.torbelor.model.template.model;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

abstract class $AutoValue_BookmarkTemplateResponse extends BookmarkTemplateResponse {

  private final boolean rt;
  private final Long lastId;
  private final String message;
  private final List<DiscoverTemplate> templates;

  $AutoValue_BookmarkTemplateResponse(
      boolean rt,
      @Nullable Long lastId,
      @Nullable String message,
      List<DiscoverTemplate> templates) {
    this.rt = rt;
    this.lastId = lastId;
    this.message = message;
    // Throwing here for a null list lets getTemplates, equals and hashCode use the list without
    // checks.
    if (templates == null) {
      throw new NullPointerException("Null templates");
    }
    this.templates = templates;
  }

  @Override
  public boolean isRt() {
    return rt;
  }

  @Nullable
  @SerializedName("last_id")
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
  public List<DiscoverTemplate> getTemplates() {
    return templates;
  }

  @Override
  public String toString() {
    return "BookmarkTemplateResponse{"
        + "rt=" + rt + ", "
        + "lastId=" + lastId + ", "
        + "message=" + message + ", "
        + "templates=" + templates
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BookmarkTemplateResponse) {
      BookmarkTemplateResponse that = (BookmarkTemplateResponse) o;
      return (this.rt == that.isRt())
          && (this.lastId == null ? that.getLastId() == null : this.lastId.equals(that.getLastId()))
          && (this.message == null ? that.getMessage() == null : this.message.equals(that.getMessage()))
          && (this.templates.equals(that.getTemplates()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= rt ? 1231 : 1237;
    h *= 1000003;
    // A null lastId adds 0, which is also Long.hashCode of 0, so "no last_id" and a last_id of 0
    // hash the same while equals still tells them apart.
    h ^= (lastId == null) ? 0 : lastId.hashCode();
    h *= 1000003;
    h ^= (message == null) ? 0 : message.hashCode();
    h *= 1000003;
    h ^= templates.hashCode();
    return h;
  }
}
