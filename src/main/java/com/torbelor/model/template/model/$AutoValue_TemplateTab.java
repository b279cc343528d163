/*
 * Immutable tab record that pairs a required name with a numeric id; a null name is rejected with
 * NullPointerException at construction, and toString shows both values.
 */
package com.torbelor.model.template.model;

abstract class $AutoValue_TemplateTab extends TemplateTab {

  private final String name;
  private final long id;

  $AutoValue_TemplateTab(
      String name,
      long id) {
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    this.id = id;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public long getId() {
    return id;
  }

  @Override
  public String toString() {
    return "TemplateTab{"
        + "name=" + name + ", "
        + "id=" + id
        + "}";
  }
}
