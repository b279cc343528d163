/*
 * Retrofit endpoints for paste data: a last-update check, a download of all sections, and a POST
 * reporting a click on one item. The item id is substituted into the path, and each call is
 * returned as an RxJava Observable.
 */
package com.torbelor.model.ps.imagepaste;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

/**
 * 贴图接口。路径为替换服务器 (stubs/server) 所选的 paster/...
 */
public interface IPasteService {
    @GET("paster/last_update")
    Observable<PasteDataLastUpdateResponse> getPasteDataLastUpdateTime();

    @GET("paster/all")
    Observable<PasteDataResponse> getAllPasteData();

    @POST("paster/{id}/click")
    Observable<Void> postPasteClick(@Path("id") long id);
}
