/*
 * Holds one process-wide instance that builds a TextEmotionApi client through ApiService.
 * fetchTextEmotions calls its getData and lets a response through only when it reports success, so
 * callers see a failed response as an error.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;

import com.torbelor.model.network.ApiService;

import rx.Observable;
import rx.functions.Func1;

public class TextEmotionRepository {
    private static TextEmotionRepository instance;

    private TextEmotionApi api;

    private TextEmotionRepository(Context context) {
        api = ApiService.getInstance(context).getService(TextEmotionApi.class);
    }

    /**
     * Only the Context passed on the first call is used; later calls get the same instance and
     * ignore their argument.
     */
    public static TextEmotionRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (TextEmotionRepository.class) {
                if (instance == null) {
                    instance = new TextEmotionRepository(context);
                }
            }
        }

        return instance;
    }

    public Observable<TextEmotionRjo> fetchTextEmotions() {
        return api.getData()
                .flatMap(new Func1<TextEmotionRjo, Observable<TextEmotionRjo>>() {
                    @Override
                    public Observable<TextEmotionRjo> call(TextEmotionRjo cartoonRjo) {
                        if (!cartoonRjo.isSuccess()) {
                            // Throwing inside flatMap turns an unsuccessful response into an
                            // onError carrying the server message instead of an item.
                            throw new IllegalStateException(cartoonRjo.getMessage());
                        }

                        return Observable.just(cartoonRjo);
                    }
                });
    }
}
