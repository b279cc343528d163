/*
 * Named template carrying an id and its ordered TemplateItem list, Parcelable and readable through
 * Gson via typeAdapter.
 */
package com.torbelor.model.template.model;

import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

public abstract class Template implements Parcelable {
    public abstract long getId();

    public abstract List<TemplateItem> getItems();

    public abstract String getName();

    public static TypeAdapter<Template> typeAdapter(Gson gson) {
        return new $AutoValue_Template.GsonTypeAdapter(gson);
    }
}
