/*
 * Immutable pair of a Template and its sketch string, built by TemplateWithSketch.create. The
 * constructor throws NullPointerException when either argument is null, so both getters always
 * return non-null values.
 */
package com.torbelor.model.template.model;

final class AutoValue_TemplateWithSketch extends TemplateWithSketch {

  private final Template template;
  private final String sketch;

  AutoValue_TemplateWithSketch(
      Template template,
      String sketch) {
    if (template == null) {
      throw new NullPointerException("Null template");
    }
    this.template = template;
    if (sketch == null) {
      throw new NullPointerException("Null sketch");
    }
    this.sketch = sketch;
  }

  @Override
  public Template getTemplate() {
    return template;
  }

  @Override
  public String getSketch() {
    return sketch;
  }

  @Override
  public String toString() {
    return "TemplateWithSketch{"
        + "template=" + template + ", "
        + "sketch=" + sketch
        + "}";
  }
}
