/*
 * Push message model holding a type code and an id, read from JSON through the Gson adapter that
 * typeAdapter supplies.
 */
package com.torbelor.model.push;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * 从推送获得的消息，包含该消息的类型与一个id.
 */
@AutoValue
public abstract class NotificationBean {
    public abstract int type();

    public abstract long id();

    public static TypeAdapter<NotificationBean> typeAdapter(Gson gson) {
        return new AutoValue_NotificationBean.GsonTypeAdapter(gson);
    }
}
