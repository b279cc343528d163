/*
 * Keeps the JSON of successful network events in the private SharedPreferences file "ApiCache",
 * under keys the caller chooses. cacheOnSuccess returns a pass-through function for an Rx map step
 * that saves as a side effect, and getJson reads a stored entry back or returns null.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;

import rx.functions.Func1;

class ApiCache<T extends RtNetworkEvent> {
    private final Context context;

    public ApiCache(Context context) {
        // Holding the application context keeps the cache from retaining a shorter-lived context
        // such as an Activity.
        this.context = context.getApplicationContext();
    }

    final String getJson(String key) {
        return context.getSharedPreferences("ApiCache", Context.MODE_PRIVATE).getString(key, null);
    }

    private void saveEvent(String key, T event) {
        context.getSharedPreferences("ApiCache", Context.MODE_PRIVATE)
                .edit()
                .putString(key, event.getJsonStr())
                .apply();
    }

    public Func1<T, T> cacheOnSuccess(final String key) {
        return new Func1<T, T>() {
            @Override
            public T call(T eventT) {
                // Failed events pass through unchanged and leave any earlier cached entry for the
                // key intact.
                if (eventT.isSuccess()) {
                    saveEvent(key, eventT);
                }

                return eventT;
            }
        };
    }
}
