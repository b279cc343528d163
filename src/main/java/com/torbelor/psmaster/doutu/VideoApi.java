/*
 * Retrofit interface that returns RxJava Observables. The nested response's fields have no
 * setters, so the converter fills them reflectively.
 */
package com.torbelor.psmaster.doutu;

import com.torbelor.buguabase.fragmework.NotProguard;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import rx.Observable;

/**
 * 视频模板（路径由替代服务器选定：GET video/{id}）
 */
public interface VideoApi {
    /**
     * The id is substituted into the path, so a call with 7 requests video/7.
     */
    @GET("video/{id}")
    Observable<VideoRjo> getVideo(@Path("id") long id);

    @NotProguard
    class VideoRjo extends RtNetworkEvent {
        private String title;
        private String url;
        private List<Frame> frames;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public List<Frame> getFrames() {
            return frames;
        }
    }
}
