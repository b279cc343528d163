/*
 * Declares the template HTTP endpoints as a Retrofit interface: Retrofit builds each request from
 * the annotations and converts the response body into the declared type, emitted through an RxJava
 * Observable or Single. Listing calls page with a nullable last_id query, and a null Long leaves
 * that parameter out of the URL. Paths that start with a slash resolve from the host root, not
 * below the base URL path.
 */
package com.torbelor.model.template.network;

import com.torbelor.model.network.BuguaResponse;
import com.torbelor.model.template.model.AddCommentResponse;
import com.torbelor.model.template.model.BookmarkTemplateResponse;
import com.torbelor.model.template.model.DiscoverTemplate;
import com.torbelor.model.template.model.TemplateCommentResponse;
import com.torbelor.model.template.model.TemplateInfoResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;
import rx.Single;

public interface ITemplateService {

    @GET("changehead/template")
    Observable<TemplateResponse> getTemplates(@Query("last_id") Long lastId);

    /**
     * templateId is a primitive long, so it always goes into the path and has no null form.
     */
    @GET("changehead/template/{templateId}")
    Observable<TemplateCenterTemplateResponse> getTemplateById(@Path("templateId") long templateId);

    @GET("center/tab")
    Observable<TemplateTabResponse> getTemplateTags();

    /**
     * count is an int and is therefore always sent, while lastId may be null to omit last_id.
     */
    @GET("center/tab/{tabId}/templates")
    Observable<TemplateListResponse> getTemplatesByTabId(@Path("tabId") long tabId, @Query("last_id") Long lastId, @Query("count") int count);

    /**
     * Posts with no body, so the template id travels only in the path.
     */
    @POST("psticker/{id}/use_num/incr")
    Observable<BuguaResponse> postTemplateUse(@Path("id") long templateId);

    @POST("/payment/content")
    @FormUrlEncoded
    Observable<BuguaResponse> postPaymentContent(@Field("title") String title,
                                                 @Field("before_emotions") String beforeEmotions,
                                                 @Field("after_emotions") String afterEmotions,
                                                 @Field("qq") String qq,
                                                 @Field("switch") int _switch,
                                                 @Field("price") String price);

    @GET("center/search_words")
    Observable<HotWordsResponse> getHotSearchWords();

    /**
     * Two methods share this name. This overload targets the v2 path and also sends device_id,
     * while the next one sends only last_id to a different path.
     */
    @GET("/center/template_found/v2")
    Observable<DiscoverTemplateResponse> getDiscoverNewTemplates(@Query("last_id") Long lastId,
                                                                 @Query("device_id") String deviceId);

    @GET("/center/template_new")
    Observable<DiscoverTemplateResponse> getDiscoverNewTemplates(@Query("last_id") Long lastId);

    @GET("/center/template_recommend/v2")
    Observable<DiscoverTemplateResponse> getRecommendTemplates(@Query("last_id") Long lastId);

    /**
     * Single calls emit exactly one item or an error.
     */
    @GET("center/template_recommend/{recommendId}")
    Single<DiscoverTemplate> getTemplate(@Path("recommendId") long recommendId);

    @GET("center/search")
    Single<DiscoverTemplateResponse> searchTemplate(@Query("last_id") Long lastId, @Query("content") String keyword);

    /**
     * Comments on a template are paged by last_id. Replies under one comment are fetched
     * separately with getChildComment, using that comment's id.
     */
    @GET("center/template_recommend/{recommendId}/comment")
    Single<TemplateCommentResponse> getTemplateComment(@Path("recommendId") long discoverTemplateId, @Query("last_id") Long lastId);

    @GET("center/template_recommend/{recommendId}/info")
    Single<TemplateInfoResponse> getTemplateInfo(@Path("recommendId") long discoverTemplateId);

    @GET("center/template_recommend_comment/{commentId}/answer")
    Single<TemplateCommentResponse> getChildComment(@Path("commentId") long commentId, @Query("last_id") Long lastId);

    /**
     * Top-level comments and replies have separate like endpoints (comment vs answer in the path),
     * so the caller must pick the one that matches the comment kind.
     */
    @POST("center/template_recommend_comment/{commentId}/like")
    Single<BuguaResponse> likeComment(@Path("commentId")long commentId);

    @POST("center/template_recommend_answer/{commentId}/like")
    Single<BuguaResponse> likeChildComment(@Path("commentId")long commentId);

    @POST("center/template_recommend/{recommendId}/like")
    Single<BuguaResponse> likeTemplate(@Path("recommendId") long recommendId);

    /**
     * The reply text and an image url travel as form fields, and the response type matches
     * addComment.
     */
    @FormUrlEncoded
    @POST("center/template_recommend_comment/{commentId}/answer")
    Single<AddCommentResponse> addChildComment(@Path("commentId") long commentId, @Field("text") String content, @Field("url") String imagePattern);

    @FormUrlEncoded
    @POST("center/template_recommend/{recommendId}/comment")
    Single<AddCommentResponse> addComment(@Path("recommendId") long discoverTemplateId, @Field("text") String content, @Field("url") String imagePattern);

    @GET("paster/template/{templateId}")
    Observable<PasteTemplateResponse> getPasteTemplateById(@Path("templateId") long templateId);

    /**
     * Favorite and unfavorite are separate POSTs rather than one toggle, so the caller decides
     * which to send from the current state.
     */
    @POST("center/template_recommend/{recommendId}/unfavorite")
    Single<BuguaResponse> unBookmarkTemplate(@Path("recommendId") long discoverTemplateId);

    @POST("center/template_recommend/{recommendId}/favorite")
    Single<BuguaResponse> bookmarkTemplate(@Path("recommendId") long discoverTemplateId);

    /**
     * Lists favorited templates, paged by last_id like the other lists.
     */
    @GET("center/template_recommend/favorite")
    Single<BookmarkTemplateResponse> getBookmarkTemplate(@Query("last_id")Long lastId);


    /**
     * 记录粘贴元模板点击事件。
     *
     * @param templateId 元模板 id
     */
    @POST("paster/template/{templateId}/use_count/incr")
    Observable<BuguaResponse> sendPasteTemplateClickEvent(@Path("templateId") long templateId);

    /**
     * 图片的元模板点击事件。
     *
     * @param templateId 元模板 id
     */
   @POST("changehead/template/{templateId}/use_count/incr")
   Observable<BuguaResponse> sendImageTemplateClickEvent(@Path("templateId") long templateId);
}
