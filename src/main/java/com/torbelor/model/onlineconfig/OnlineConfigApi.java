/*
 * Declares the heartbeat call; its reply arrives as an unparsed ResponseBody that the subscriber
 * reads.
 */
package com.torbelor.model.onlineconfig;

import okhttp3.ResponseBody;
import retrofit2.http.GET;
import rx.Observable;

/**
 * 在线配置
 */
public interface OnlineConfigApi {
    @GET("online_config/heartbeat")
    Observable<ResponseBody> getHeartBeat();
}
