/*
 * Error action for requestAd: it prints the stack trace, then notifies the listener just as
 * success does, so both outcomes end in one onAdRequestFinished.
 */
package com.torbelor.model.ad;

import rx.functions.Action1;

class MoneyPackageManager$5 implements Action1<Throwable> {
    MoneyPackageManager manager;

    @Override
    public void call(Throwable e) {
        e.printStackTrace();
        if (manager.listener != null) {
            manager.listener.onAdRequestFinished();
        }
    }
}
