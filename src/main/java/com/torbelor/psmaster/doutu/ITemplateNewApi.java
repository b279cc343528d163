/*
 * Retrofit endpoint for the newest templates, paged by a last_id query.
 */
package com.torbelor.psmaster.doutu;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface ITemplateNewApi {
    @GET("psticker/new?need_text=0")
    Observable<LatestTemplateRjo> getTemplateNew(@Query("last_id") Long last_id);
}
