/*
 * Retrofit interface with one GET call that emits the hot text response.
 */
package com.torbelor.model.ps.textpaste;

import retrofit2.http.GET;

import rx.Observable;

/**
 * 热门文字。路径为替换服务器 (stubs/server) 所选的 text/hot
 */
public interface ITextService {
    @GET("text/hot")
    Observable<HotTextResponse> getHotTextResponse();
}
