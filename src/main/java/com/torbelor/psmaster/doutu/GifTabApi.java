package com.torbelor.psmaster.doutu;

import retrofit2.http.GET;
import rx.Observable;

/**
 * 动画文字页 gif 标签的数据（与 IMakeModeApi 的最新 gif 同一接口，不分页）
 */
public interface GifTabApi {
    @GET("psticker/animation/new?need_text=0")
    Observable<GifListRjo> getGifLatestModule();
}
