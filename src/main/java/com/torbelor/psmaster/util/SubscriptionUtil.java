package com.torbelor.psmaster.util;

import rx.Subscription;

/**
 * Unsubscribes an RxJava Subscription, skipping null and already unsubscribed ones, so teardown
 * code may call it repeatedly.
 */
public class SubscriptionUtil {

    public static void unsubscribe(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
