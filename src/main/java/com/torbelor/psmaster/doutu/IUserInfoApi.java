/*
 * Retrofit GET of user/info that delivers the user info response as an Observable.
 */
package com.torbelor.psmaster.doutu;

import retrofit2.http.GET;
import rx.Observable;

/**
 * 斗图用户资料
 */
public interface IUserInfoApi {
    @GET("user/info")
    Observable<UserInfoRjo> getLocalUserInfo();
}
