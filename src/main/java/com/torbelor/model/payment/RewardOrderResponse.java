/*
 * Defines the order reply as one non-null message string; the constructor of its implementation
 * throws on null.
 */
package com.torbelor.model.payment;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * 打赏下单响应，message 为支付宝订单串
 */
@AutoValue
public abstract class RewardOrderResponse {

    public static TypeAdapter<RewardOrderResponse> typeAdapter(Gson gson) {
        return new AutoValue_RewardOrderResponse.GsonTypeAdapter(gson);
    }

    public abstract String getMessage();
}
