/*
 * Declares the material-list POST endpoint and a static helper that builds the service from the
 * shared ApiManager Retrofit and enqueues the call, so the XCallback runs asynchronously with the
 * parsed result.
 */
package com.elnorio.adsdkother.request;

import com.elnorio.adsdkother.bean.MeterialResultBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class ApiHelper {

    public interface AdService {
        /**
         * Body: {"adType":"reward","packageName":"..."}.
         */
        @POST("api/meterial/list")
        Call<MeterialResultBean> getMeterials(@Body Map<String, String> body);
    }

    public static void getMeterials(Map<String, String> body, XCallback<MeterialResultBean> callback) {
        ApiManager.getInstance().createService(AdService.class).getMeterials(body).enqueue(callback);
    }
}
