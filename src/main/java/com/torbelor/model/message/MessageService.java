package com.torbelor.model.message;

import android.support.annotation.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Single;

/**
 * 当前登录用户收到的消息，按 last_id 分页（第一页不传）
 */
public interface MessageService {
    /**
     * 赞了我的评论/回复
     */
    @GET("message/like")
    Single<MessageResponse> getLikeMessages(@Nullable @Query("last_id") Long lastId);

    /**
     * 回复了我的评论
     */
    @GET("message/comment")
    Single<CommentMessageResponse> getCommentMessages(@Nullable @Query("last_id") Long lastId);
}
