/*
 * Server reply to posting a comment or reply, read by Gson through the adapter that typeAdapter
 * returns; it carries the id given to the new comment.
 */
package com.torbelor.model.template.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.torbelor.model.network.IBuguaResponse;

/**
 * 发表评论或回复的结果，id 为新评论的 id
 */
public abstract class AddCommentResponse implements IBuguaResponse {
    public abstract long getId();

    public static TypeAdapter<AddCommentResponse> typeAdapter(Gson gson) {
        return new AutoValue_AddCommentResponse.GsonTypeAdapter(gson);
    }
}
