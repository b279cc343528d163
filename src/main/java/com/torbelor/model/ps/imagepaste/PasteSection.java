/*
 * Public value type that pairs a section's id, name and two URLs with its item list. create builds
 * one directly with no validation, so any string or the list may be null. typeAdapter returns the
 * Gson adapter used for JSON, and sections compare by value including the full item list.
 */
package com.torbelor.model.ps.imagepaste;

import android.support.annotation.Nullable;
import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

/**
 * 贴图分类及其中的贴图
 */
@AutoValue
public abstract class PasteSection {
    public abstract long id();

    @Nullable
    public abstract String name();

    @Nullable
    public abstract String url();

    @Nullable
    public abstract String selectedUrl();

    @Nullable
    public abstract List<PasteItem> pasters();

    public static PasteSection create(long id, String name, String url, String selectedUrl,
            List<PasteItem> pasters) {
        return new AutoValue_PasteSection(id, name, url, selectedUrl, pasters);
    }

    public static TypeAdapter<PasteSection> typeAdapter(Gson gson) {
        return new AutoValue_PasteSection.GsonTypeAdapter(gson);
    }
}
