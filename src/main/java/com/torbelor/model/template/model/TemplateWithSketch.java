/*
 * Pairs a picture template with its sketch; create is the public factory, and it rejects null
 * arguments.
 */
package com.torbelor.model.template.model;

import com.google.auto.value.AutoValue;

/**
 * 图片模板和它的示意图
 */
@AutoValue
public abstract class TemplateWithSketch {
    public abstract Template getTemplate();

    public abstract String getSketch();

    public static TemplateWithSketch create(Template template, String sketch) {
        return new AutoValue_TemplateWithSketch(template, sketch);
    }
}
