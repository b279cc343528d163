/*
 * Defines a like-notification value: the liking user, the time, the text and image, the
 * recommendId it belongs to, and the liked comment. time and recommendId are longs and never null;
 * the other getters may return null.
 */
package com.torbelor.model.message;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.torbelor.model.account.User;
import com.torbelor.model.template.model.Comment;

/**
 * 一条点赞消息：谁（user）在什么时候赞了我在模板（recommendId）下的评论或回复（comment）
 */
@AutoValue
public abstract class Message {
    @Nullable
    public abstract User getUser();

    public abstract long getTime();

    @Nullable
    public abstract String getText();

    @Nullable
    public abstract String getImage();

    public abstract long getRecommendId();

    @Nullable
    public abstract Comment getComment();

    public static TypeAdapter<Message> typeAdapter(Gson gson) {
        return new AutoValue_Message.GsonTypeAdapter(gson);
    }
}
