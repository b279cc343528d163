/*
 * Package-private Retrofit interface for search: hot tags, one-shot searches by content, and
 * searches paged by last_id.
 */
package com.torbelor.psmaster.doutu;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

interface ISearchApi {
    @GET("template/tag")
    Observable<HotRjo> getHotTag();

    @GET("template/tag/hot")
    Observable<HotTopicTagRjo> getHotTopicTag();

    @GET("template/search/list/")
    Observable<SearchTemplateRjo> getSearchResult(@Query("content") String content);

    /**
     * Retrofit leaves a null last_id out of the query.
     */
    @GET("template/search/paginate")
    Observable<SearchTemplateRjo> searchTemplate(@Query("content") String content, @Query("last_id") Long last_id);
    // mix search
    @GET("psticker/search?need_text=0")
    Observable<SearchTemplateMixRjo> searchTemplateMix(@Query("content") String content, @Query("last_id") Long last_id);
// search all
    @GET("search_all/all")
    Observable<SearchAllResponse> searchAll(@Query("content") String content);

    /**
     * Uses the bbs path but pages with the same content and last_id pair.
     */
    @GET("bbs/search")
    Observable<SearchTopicRjo> searchTopic(@Query("content")String content, @Query("last_id")Long last_id);
}
