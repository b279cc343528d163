/*
 * Per-frame placement of a template element. It is parcelable, and it is parsed from JSON by the
 * Gson adapter that typeAdapter returns.
 */
package com.torbelor.model.template.model;

import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * 元素在模板图片上的位置（像素），angle 为旋转角度，start..end 为出现的帧
 */
public abstract class ItemPosition implements Parcelable {
    public abstract float getX();

    public abstract float getY();

    public abstract float getW();

    public abstract float getH();

    public abstract float getAngle();

    public abstract int getStart();

    public abstract int getEnd();

    public static TypeAdapter<ItemPosition> typeAdapter(Gson gson) {
        return new $AutoValue_ItemPosition.GsonTypeAdapter(gson);
    }
}
