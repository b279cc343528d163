/*
 * Retrofit endpoint that fetches hot search tags from template/tag as an Observable.
 */
package com.torbelor.psmaster.doutu;

import retrofit2.http.GET;

import rx.Observable;

/**
 * 热门搜索词
 */
interface IHotApi {
    @GET("template/tag")
    Observable<HotRjo> getHotTag();
}
