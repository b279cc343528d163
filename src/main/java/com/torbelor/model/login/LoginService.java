/*
 * Declares the Retrofit endpoints for sign-in, logout, profile, push token, phone verification and
 * device registration. Each is a POST whose path resolves against the base URL of the Retrofit
 * instance that creates the service. Form-encoded methods send their arguments as the named
 * fields.
 */
package com.torbelor.model.login;

import com.torbelor.model.network.BuguaResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;
import rx.Single;

/**
 * Buguapp client api
 */

public interface LoginService {
    /**
     * 登录信息
     *
     * @param deviceId 设备ID
     * @return 登录信息
     */
    @FormUrlEncoded
    @POST("sign_in")
    Call<LoginResponse> login(@Field("device_id") String deviceId);

    /**
     * Overloads the device sign-in; the sso path sends the pt code, pt_id and pt_token fields and
     * emits a ThirdPartLoginResponse.
     */
    @FormUrlEncoded
    @POST("sign_in/sso")
    Observable<ThirdPartLoginResponse> login(@Field("pt") int pt, @Field("pt_id") String openId, @Field("pt_token") String ptToken);

    /**
     * 注销
     */
    @POST("logout")
    Single<BuguaResponse> logout(@Body Object object);

    /**
     * 修改个人信息
     * @param nickName 用户昵称
     * @param avatar 用户头像地址
     */
    @FormUrlEncoded
    @POST("user")
    Single<BuguaResponse> changeProfile(@Field("nick_name") String nickName, @Field("avatar") String avatar);

    @FormUrlEncoded
    @POST("bind_umeng")
    Observable<BuguaResponse> sendUmengPushToken(@Field("token") String token);

    @FormUrlEncoded
    @POST("mobile")
    Single<BuguaResponse> sendValidateCode(@Field("device_id") String deviceId, @Field("mobile") String mobile);

    /**
     * Returns a MobileValidateResponse, whose adapter reads last_id and mobile along with rt and
     * message.
     */
    @FormUrlEncoded
    @POST("mobile/confirm")
    Single<MobileValidateResponse> confirmCode(@Field("device_id") String deviceId, @Field("code") String code, @Field("vendor") String vendor);

    /**
     * A Call result sends nothing until execute or enqueue is called, unlike the Observable and
     * Single methods, which send on subscription.
     */
    @FormUrlEncoded
    @POST("ptu/info/initAccount")
    Call<BuguaResponse> getToken(@Field("appName") String appName, @Field("deviceType") String deviceType, @Field("version") String version, @Field("deviceModel") String deviceModel, @Field("brand") String brand, @Field("mobile") String phone, @Field("uuid") String uuid);

    @FormUrlEncoded
    @POST("standard/common/base")
    Single<String> commonBase(@Field("appName") String appName, @Field("deviceType") String deviceType, @Field("version") String versionName, @Field("deviceModel") String model, @Field("brand") String brand, @Field("uuid") String uuid, @Field("channel") String channel);

    /**
     * pt and gender go into the form as integers, and pt_info goes as a single string field.
     */
    @FormUrlEncoded
    @POST("user/sso_info")
    Call<BuguaResponse> postSsoInfo(@Field("pt") int pt, @Field("nick_name") String name, @Field("avatar") String avatar, @Field("gender") int gender, @Field("pt_info") String info);
}
