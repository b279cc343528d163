/*
 * Holds an immutable template made of a long id, a required string returned by getName, and a
 * required list of TemplateItem entries. equals accepts any Template through its getters and
 * compares the lists with List.equals, so item order matters, and hashCode mixes in the same three
 * values.
 */
package com.torbelor.model.template.model;

import java.util.List;

abstract class $$AutoValue_Template extends Template {

  private final long id;
  private final String url;
  private final List<TemplateItem> items;

  $$AutoValue_Template(
      long id,
      String url,
      List<TemplateItem> items) {
    this.id = id;
    if (url == null) {
      throw new NullPointerException("Null url");
    }
    this.url = url;
    if (items == null) {
      throw new NullPointerException("Null items");
    }
    this.items = items;
  }

  @Override
  public long getId() {
    return id;
  }

  @Override
  public String getName() {
    return url;
  }

  /**
   * Returns the same list reference the constructor received, so if the caller later changes that
   * list, the change shows here and shifts the results of equals and hashCode.
   */
  @Override
  public List<TemplateItem> getItems() {
    return items;
  }

  @Override
  public String toString() {
    return "Template{"
        + "id=" + id + ", "
        + "url=" + url + ", "
        + "items=" + items
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Template) {
      Template that = (Template) o;
      return (this.id == that.getId())
          && (this.url.equals(that.getName()))
          && (this.items.equals(that.getItems()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (int) ((id >>> 32) ^ id);
    h *= 1000003;
    h ^= url.hashCode();
    h *= 1000003;
    h ^= items.hashCode();
    return h;
  }

}
