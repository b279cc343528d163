/*
 * Immutable pair of a thumbnail string and a Template that backs what TemplateWithThumb exposes.
 * The constructor checks thumb before template and throws NullPointerException naming whichever is
 * null, so neither getter returns null.
 */
package com.torbelor.model.template.network;

import com.torbelor.model.template.model.Template;

abstract class $AutoValue_TemplateWithThumb extends TemplateWithThumb {

  private final String thumb;
  private final Template template;

  $AutoValue_TemplateWithThumb(
      String thumb,
      Template template) {
    if (thumb == null) {
      throw new NullPointerException("Null thumb");
    }
    this.thumb = thumb;
    if (template == null) {
      throw new NullPointerException("Null template");
    }
    this.template = template;
  }

  @Override
  public String getThumb() {
    return thumb;
  }

  @Override
  public Template getTemplate() {
    return template;
  }

  @Override
  public String toString() {
    return "TemplateWithThumb{"
        + "thumb=" + thumb + ", "
        + "template=" + template
        + "}";
  }
}
