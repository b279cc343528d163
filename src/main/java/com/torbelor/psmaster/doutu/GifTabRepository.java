/*
 * Single shared access point to the GIF template API, built once from ApiService with the first
 * caller's context. fetchLatest turns a response whose success flag is false into an
 * IllegalStateException carrying the response message. Subscribers therefore handle server
 * refusals and transport failures through the same error callback.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;

import com.torbelor.model.network.ApiService;

import rx.Observable;
import rx.functions.Func1;

public class GifTabRepository {
    private final GifTabApi api;

    private static GifTabRepository instance;

    private GifTabRepository(Context context) {
        api = ApiService.getInstance(context).getService(GifTabApi.class);
    }

    /**
     * Double-checked creation; contexts passed after the first call are ignored.
     */
    public static GifTabRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (GifTabRepository.class) {
                if (instance == null) {
                    instance = new GifTabRepository(context);
                }
            }
        }

        return instance;
    }

    Observable<GifListRjo> fetchLatest() {
        return api.getGifLatestModule()
                .flatMap(new Func1<GifListRjo, Observable<GifListRjo>>() {
                    @Override
                    public Observable<GifListRjo> call(GifListRjo gifListRjo) {
                        // An exception thrown inside flatMap's function reaches subscribers as
                        // onError rather than escaping.
                        if (!gifListRjo.isSuccess()) {
                            throw new IllegalStateException(gifListRjo.getMessage());
                        }

                        return Observable.just(gifListRjo);
                    }
                });
    }
}
