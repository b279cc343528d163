/*
 * Wraps one page of like notifications. lastId, when not null, is the cursor for
 * MessageService.getLikeMessages to fetch the following page, and the message list itself may be
 * null.
 */
package com.torbelor.model.message;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

/**
 * 一页点赞消息，last_id 用于取下一页
 */
@AutoValue
public abstract class MessageResponse {
    public abstract boolean isResultOk();

    @Nullable
    public abstract Long getLastId();

    @Nullable
    public abstract String getMessage();

    @Nullable
    public abstract List<Message> getMessages();

    public static TypeAdapter<MessageResponse> typeAdapter(Gson gson) {
        return new AutoValue_MessageResponse.GsonTypeAdapter(gson);
    }
}
