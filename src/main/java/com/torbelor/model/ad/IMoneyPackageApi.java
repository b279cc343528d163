/*
 * Retrofit interface that issues GET money_package/ad relative to the base URL and emits the reply
 * as an Observable.
 */
package com.torbelor.model.ad;

import retrofit2.http.GET;
import rx.Observable;

/**
 * 红包广告
 */
public interface IMoneyPackageApi {
    @GET("money_package/ad")
    Observable<MoneyPackageAdResponse> getMoneyPackageAd();
}
