/*
 * The constructor registers the presenter with its view. start then runs one RxJava chain: the
 * template request is subscribed on an io thread, and all view calls run on the main thread. The
 * same target file is used for the download and for playback, and destroy cancels the chain
 * through the composite subscription.
 */
package com.torbelor.psmaster.doutu;

import android.net.Uri;

import java.io.File;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Loads the video template, shows its title and input slots, then downloads the video with
 * progress and hands it to the view. A failure shows the error and closes the screen.
 */
class VideoPresenter implements VideoContract.Presenter {
    private final VideoContract.View view;
    private final VideoRepository repository;
    private final long videoId;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    VideoPresenter(VideoContract.View view, VideoRepository repository, Long videoId) {
        this.view = view;
        this.repository = repository;
        this.videoId = videoId;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        view.showLoading();
        // Computed once, so the download target and the Uri later passed to showVideo refer to the
        // same file.
        final File file = repository.getVideoFile(videoId);

        subscriptions.add(repository.getVideo(videoId)
                .observeOn(AndroidSchedulers.mainThread())
                .concatMap(new Func1<VideoApi.VideoRjo, Observable<Float>>() {
                    @Override
                    public Observable<Float> call(VideoApi.VideoRjo video) {
                        view.showTitle(video.getTitle());
                        view.showFrames(video.getFrames());
                        return repository.download(video.getUrl(), file);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Float>() {
                    @Override
                    public void onNext(Float percent) {
                        view.setProgress(percent);
                    }

                    @Override
                    public void onCompleted() {
                        // Also reached with no progress events when the file had already been
                        // downloaded.
                        view.showVideo(Uri.fromFile(file));
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showError(e);
                        view.exit();
                    }
                }));
    }

    @Override
    public void destroy() {
        // After unsubscribe, a CompositeSubscription also unsubscribes anything added later, so
        // calling start again has no effect.
        subscriptions.unsubscribe();
    }
}
