/*
 * A page of comments read by Gson, with the hot list kept separate and taken from the hot_comments
 * JSON key.
 */
package com.torbelor.model.template.model;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.torbelor.model.network.IBuguaResponse;

import java.util.List;

/**
 * 一页评论（模板评论或评论的回复），第一页还带热门评论
 */
public abstract class TemplateCommentResponse implements IBuguaResponse {
    public abstract List<Comment> getComments();

    /**
     * Null when the reply lacks the key, so callers must check before iterating.
     */
    @SerializedName("hot_comments")
    @Nullable
    public abstract List<Comment> getHotComments();

    public Long getNextCursor() {
        return getLastId();
    }

    public static TypeAdapter<TemplateCommentResponse> typeAdapter(Gson gson) {
        return new AutoValue_TemplateCommentResponse.GsonTypeAdapter(gson);
    }
}
