/*
 * Deferred source that reads the cached JSON for key from cache, parses it with Gson into type and
 * emits the result once; cache, key and type must be set before call runs.
 */
package com.torbelor.psmaster.doutu;

import com.google.gson.Gson;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func0;

class ApiCacheLoader implements Func0<Observable> {
    ApiCache cache;
    String key;
    Class type;

    @Override
    public Observable call() {
        return Observable.create(
                new Observable.OnSubscribe<RtNetworkEvent>() {
                    @Override
                    public void call(Subscriber<? super RtNetworkEvent> subscriber) {
                        String json = cache.getJson(key);
                        // When key has no entry, nothing is emitted. Neither branch signals
                        // completion.
                        if (json != null) {
                            subscriber.onNext((RtNetworkEvent) new Gson().fromJson(json, type));
                        }
                    }
                }
        );
    }
}
