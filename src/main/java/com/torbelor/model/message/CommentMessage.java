/*
 * Defines a comment-notification value: who replied, when, the text and image, and the comment it
 * answers. Only getTime is primitive. typeAdapter returns the Gson adapter that reads it from
 * JSON.
 */
package com.torbelor.model.message;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.torbelor.model.account.User;
import com.torbelor.model.template.model.Comment;

/**
 * 一条评论消息：谁（user）回复了我的评论（comment）
 */
@AutoValue
public abstract class CommentMessage {
    @Nullable
    public abstract String getImage();

    @Nullable
    public abstract User getUser();

    public abstract long getTime();

    @Nullable
    public abstract String getText();

    @Nullable
    public abstract Comment getComment();

    public static TypeAdapter<CommentMessage> typeAdapter(Gson gson) {
        return new AutoValue_CommentMessage.GsonTypeAdapter(gson);
    }
}
