/*
 * Counts and flags for one template, parsed by Gson through typeAdapter. The three counters map to
 * snake_case JSON keys via SerializedName, while the two flags carry no explicit key.
 */
package com.torbelor.model.template.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.torbelor.model.network.IBuguaResponse;

/**
 * 模板的喜欢、评论、收藏数，以及当前用户是否喜欢、收藏
 */
public abstract class TemplateInfoResponse implements IBuguaResponse {
    public abstract boolean isFavorite();

    public abstract boolean isLiked();

    @SerializedName("like_number")
    public abstract int getLikeNumber();

    @SerializedName("bookmark_number")
    public abstract int getBookmarkNumber();

    @SerializedName("comment_number")
    public abstract int getCommentNumber();

    public static TypeAdapter<TemplateInfoResponse> typeAdapter(Gson gson) {
        return new AutoValue_TemplateInfoResponse.GsonTypeAdapter(gson);
    }
}
