/*
 * Retrofit interface whose calls return RxJava Observables: two GET calls fetch ad payloads as
 * ChatAdResponse, and two POST calls report clicks and return BuguaResponse.
 */
package com.torbelor.psmaster.ads;

import com.torbelor.model.ad.ChatAdResponse;
import com.torbelor.model.network.BuguaResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import rx.Observable;

/**
 * 聊几句推广
 */
public interface ChatAdApi {
    /**
     * 弹窗推广，download 为安装包
     */
    @GET("popup_ad")
    Observable<ChatAdResponse> getPopupAd();

    /**
     * 推广图片和开关
     */
    @GET("ad")
    Observable<ChatAdResponse> getAd();

    /**
     * FormUrlEncoded is needed for the Field parameters; the three values are sent as form fields.
     */
    @FormUrlEncoded
    @POST("ad/click")
    Observable<BuguaResponse> reportClick(@Field("deviceId") String deviceId,
                                          @Field("emotion") String emotion,
                                          @Field("location") String location);

    /**
     * Posts with no parameters and no body.
     */
    @POST("ps_click")
    Observable<BuguaResponse> reportPsClick();
}
