package com.torbelor.model.payment;

import com.torbelor.model.network.BuguaResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * 支付接口
 */
public interface IPaymentApi {

    /**
     * 创建打赏订单，message 为支付宝订单串
     */
    @FormUrlEncoded
    @POST("payment/reward/order")
    Observable<RewardOrderResponse> createRewardOrder(@Field("total_amount") int totalAmount,
                                                      @Field("payment_code") int paymentCode,
                                                      @Field("content_id") int contentId);

    /**
     * 提交支付宝支付结果
     */
    @FormUrlEncoded
    @POST("payment/reward/result")
    Observable<BuguaResponse> postRewardResult(@Field("sign_type") String signType,
                                               @Field("trade_response") String tradeResponse,
                                               @Field("sign") String sign);
}
