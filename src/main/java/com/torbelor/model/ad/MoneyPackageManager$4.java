/*
 * Success action for requestAd: it ignores the response and tells the manager's listener, if one
 * is set, that the request finished.
 */
package com.torbelor.model.ad;

import rx.functions.Action1;

class MoneyPackageManager$4 implements Action1<MoneyPackageAdResponse> {
    /**
     * Must be set before call runs; requestAd assigns it right after creating the action.
     */
    MoneyPackageManager manager;

    @Override
    public void call(MoneyPackageAdResponse moneyPackageAdResponse) {
        if (manager.listener != null) {
            manager.listener.onAdRequestFinished();
        }
    }
}
