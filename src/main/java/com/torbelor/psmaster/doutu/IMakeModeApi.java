/*
 * Retrofit interface for the template endpoints. Each method becomes an HTTP request and returns
 * an RxJava Observable of the parsed response. Paged lists take a last_id query, and Retrofit
 * leaves that parameter out when the Long is null. The fixed need_text=0 query is written straight
 * into several paths, so those calls always send it.
 */
package com.torbelor.psmaster.doutu;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Api for make module
 */

public interface IMakeModeApi {
    @GET("psticker/tag/{id}/template?need_text=0")
    Observable<ClassifyDetailRjo> getClassifyDetail(@Path("id") int tagId);

    //加载更多
    @GET("psticker/tag/{id}/template")
    Observable<ClassifyDetailRjo> getClassifyDetailPage(@Path("id") int classifyId, @Query("last_id") int templateId, @Query("seq") int seq);

    /**
     * Pages by page number rather than by last_id, and fills two path segments from the ids.
     */
    @GET("psticker/label/{id}/home/{filter_id}/list/")
    Observable<ClassifyFilterRjo> getClassfiyFilter(@Path("id") int classifyId, @Path("filter_id") int filterId, @Query("page")int page, @Query("seq") int seq);

    @GET("psticker/cls")
    Observable<ModuleClassifyHomeRjo> getClassifyHome();
    @GET("psticker/recommend?need_text=0")
    Observable<ModuleHomeRjo> getModuleHomeList(@Query("last_id")Long last_id);
    //gif 热门
    @GET("psticker/animation/hot?need_text=0")
    Observable<GifListRjo> getGifPopularModule(@Query("last_id")Long last_id);
    // gif 最新
    @GET("psticker/animation/new?need_text=0")
    Observable<GifListRjo> getGifLatestModule(@Query("last_id")Long last_id);

    @GET("psticker/hot?need_text=0")
    Observable<ModuleHotRjo> getHotModulePage(@Query("last_id")Long last_id);

    @GET("psticker/use_num?need_text=0")
    Observable<ModuleHotRjo> getMostUsedPage(@Query("last_id") Long last_id);


    @GET("psticker/{tid}")
    Observable<MakeModuleRjo.Template> getTemplate(@Path("tid") long templateId);
    /**
     * The leading slash makes Retrofit resolve this path from the host root, so any path in the
     * base URL is dropped.
     */
    @GET("/zbtemplate/{coolid}")
    Observable<CoolTemplateRjo> getCoolTemplate(@Path("coolid") long coolid);

    @GET("psticker/cls/")
    Observable<SearchClassifyRjo> getSearchClassify();

    /**
     * Sends the three fields as a form-encoded POST body instead of as query parameters.
     */
    @FormUrlEncoded
    @POST("psticker/record")
    Observable<RtNetworkEvent> postCombResultInfo( @Field("template_id")long template_id, @Field("text") String text,
                            @Field("url") String url);
    /* 随机模板 */

    @GET("psticker/random?need_text=0")
    Observable<RandomTemplateRjo> getRandomTemplates(@Query("content")String random_tag);


}
