/*
 * Retrofit endpoints for a group's template page and its recommended page, each returned as an
 * Observable.
 */
package com.torbelor.psmaster.doutu;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 模板分组的全部模板，按 last_id 分页（replacement server: psticker/group/{id}/template|recommend）
 */
public interface ModuleApi {
    @GET("psticker/group/{id}/template?need_text=0")
    Observable<TemplateGroupRjo> getTemplateGroupData(@Path("id") long groupId, @Query("last_id") Long lastId);

    @GET("psticker/group/{id}/recommend?need_text=0")
    Observable<TemplateGroupRjo> getRecommendTemplateGroupData(@Path("id") long groupId, @Query("last_id") Long lastId);
}
