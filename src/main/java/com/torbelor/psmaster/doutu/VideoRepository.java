/*
 * Process-wide singleton around VideoApi. getVideo turns a response whose success flag is false
 * into an error. getVideoFile picks the local target file, and download wraps DownloadUtil's
 * callbacks in a progress Observable. VideoPresenter chains these three in that order.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;

import com.torbelor.model.network.ApiService;

import java.io.File;
import java.io.IOException;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * 视频模板来自服务器，视频文件下载到 video 目录，以模板 id 命名
 */
public class VideoRepository {
    private static VideoRepository instance;
    private final Context context;
    private final VideoApi api;

    private VideoRepository(Context context) {
        // Only the application context is kept, so the singleton does not hold an Activity alive.
        this.context = context.getApplicationContext();
        this.api = ApiService.getInstance(context).getService(VideoApi.class);
    }

    public static synchronized VideoRepository getInstance(Context context) {
        if (instance == null) {
            instance = new VideoRepository(context);
        }
        return instance;
    }

    public Observable<VideoApi.VideoRjo> getVideo(long id) {
        return api.getVideo(id).map(new Func1<VideoApi.VideoRjo, VideoApi.VideoRjo>() {
            @Override
            public VideoApi.VideoRjo call(VideoApi.VideoRjo rjo) {
                // The server's message becomes the error text, so subscribers get it in onError
                // instead of receiving a failed response.
                if (!rjo.isSuccess()) {
                    throw new IllegalStateException(rjo.getMessage());
                }
                return rjo;
            }
        });
    }

    public File getVideoFile(long id) {
        File dir = VideoFileUtil.getVideoDir(context);
        // 没有外部存储时放在缓存目录
        return new File(dir != null ? dir : context.getCacheDir(), id + ".mp4");
    }

    /**
     * 发出下载进度（0 到 1），下载完成时结束，失败时报错；文件已在时直接结束
     */
    public Observable<Float> download(final String url, final File file) {
        return Observable.create(new Observable.OnSubscribe<Float>() {
            @Override
            public void call(final Subscriber<? super Float> subscriber) {
                // Completes without any progress event, so callers must not wait for a value of 1.
                if (file.exists()) {
                    subscriber.onCompleted();
                    return;
                }
                new DownloadUtil().download(url, file.getPath(), new ProgressListener() {
                    @Override
                    public void onProgress(int bytesDownloaded, long contentLength) {
                        // Drops callbacks once unsubscribed; no cancel is sent to the download
                        // here.
                        if (subscriber.isUnsubscribed()) {
                            return;
                        }
                        // For example, 512 of 1024 bytes gives 0.5; a content length of 0 or less
                        // reports 0.
                        subscriber.onNext(contentLength > 0 ? bytesDownloaded * 1f / contentLength : 0f);
                        // Completion is signalled only when the downloaded count equals the
                        // content length.
                        if (bytesDownloaded == contentLength) {
                            subscriber.onCompleted();
                        }
                    }

                    @Override
                    public void onFailure(IOException e) {
                        subscriber.onError(e);
                    }
                });
            }
        });
    }
}
