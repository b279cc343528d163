/*
 * Declares paging and liking for the request list. The leading slash makes Retrofit resolve both
 * paths from the host root, and a null lastId leaves out the query parameter.
 */
package com.torbelor.model.ps;

import com.torbelor.model.network.BuguaResponse;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * 大神帮P 求P 列表
 */
public interface IPBBSService {

    @GET("/payment/content")
    Observable<PBBSResponse> getPaymentContent(@Query("last_id") Long lastId);

    @POST("/payment/content/{id}/like")
    Observable<BuguaResponse> likeContent(@Path("id") int id);
}
