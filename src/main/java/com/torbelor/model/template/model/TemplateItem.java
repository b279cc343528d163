/*
 * One element of a template, parsed from JSON with Gson and parcelable; positions are required,
 * while style may be null.
 */
package com.torbelor.model.template.model;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

/**
 * 模板中的一个元素：type 1 是文字，2 是脸；positions 按帧给出位置
 */
public abstract class TemplateItem implements Parcelable {
    public abstract int getType();

    public abstract List<ItemPosition> getPositions();

    @Nullable
    public abstract ItemStyle getStyle();

    public static TypeAdapter<TemplateItem> typeAdapter(Gson gson) {
        return new $AutoValue_TemplateItem.GsonTypeAdapter(gson);
    }
}
