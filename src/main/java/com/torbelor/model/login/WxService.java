/*
 * Declares two GET endpoints with query parameters, getUserInfo and getToken, served by a Retrofit
 * instance held as a constant of the interface.
 */
package com.torbelor.model.login;

import com.torbelor.model.login.wx.WxTokenResponse;
import com.torbelor.model.login.wx.WxUserInfoResponse;
import com.torbelor.model.network.ApiService;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Single;

public interface WxService {
    /**
     * Interface fields are implicitly static and final, so this instance is built once, when the
     * interface is first initialised. It uses ApiService's Gson for bodies and the RxJava call
     * adapter so the Single return types work.
     */
    Retrofit retrofit = new Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(ApiService.createGson()))
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .baseUrl("https://api.weixin.qq.com/")
            .build();

    @GET("sns/userinfo")
    Single<WxUserInfoResponse> getUserInfo(@Query("access_token") String token, @Query("openid") String openId);

    @GET("sns/oauth2/access_token")
    Single<WxTokenResponse> getToken(@Query("appid") String appId, @Query("secret") String secret, @Query("code") String code, @Query("grant_type") String type);
}
