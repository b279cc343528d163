/*
 * Retrofit endpoint that fetches hot text lines as an RxJava Observable of TextEmotionRjo.
 */
package com.torbelor.psmaster.doutu;

import retrofit2.http.GET;
import rx.Observable;

/**
 * 文字表情的热门文字
 */
public interface TextEmotionApi {
    @GET("text_emotion/hot")
    Observable<TextEmotionRjo> getData();
}
