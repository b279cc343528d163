/*
 * Presenter for the text-emotion screen. start loads the hot-line data from the repository on an
 * IO thread and hands it, or the error, to the view on the main thread, and destroy cancels that
 * load. generate encodes the view's current canvas bitmap as a one-frame GIF in filesDir, can copy
 * it into a picture directory, then hands the GIF file to the view. fontImages maps an id to a
 * FontWithImage and is read by the download-progress callback in this package.
 */
package com.torbelor.psmaster.doutu;

import android.graphics.Bitmap;

import com.bugua.fight.gif.GifUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

class TextEmotionPresenter implements TextEmotionContract.Presenter {
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    final TextEmotionContract.View view;
    private final TextEmotionRepository repository;
    final Map<Long, FontWithImage> fontImages = new HashMap<>();

    TextEmotionPresenter(TextEmotionContract.View view, TextEmotionRepository repository, WebFileLocalDataSource webFileLocalDataSource) {
        this.view = view;
        this.repository = repository;

        // The view gets its presenter back here, so the view must be able to accept the call
        // before construction finishes.
        view.setPresenter(this);
    }

    @Override
    public void start() {
        Subscription subscription = repository
                .fetchTextEmotions()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TextEmotionRjo>() {
                    @Override
                    public void call(TextEmotionRjo textEmotionRjo) {
                        view.showHotLines(textEmotionRjo.getHotLine());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.showError(throwable);
                    }
                });
        // Keeping the subscription in the composite lets destroy cancel a fetch that is still
        // running; once the composite is unsubscribed, RxJava unsubscribes anything added later at
        // once, so start after destroy delivers nothing.
        subscriptions.add(subscription);
    }

    @Override
    public void destroy() {
        subscriptions.unsubscribe();
    }

    @Override
    public void generate(File filesDir, File picSaveDir) {
        Bitmap canvasBitmap = view.getCanvasBitmap();

        // The current time in milliseconds makes the name, e.g. 1234.gif, so each generate call
        // writes a new file.
        File gif = new File(filesDir, System.currentTimeMillis() + ".gif");

        // Encode the gif
        GifUtil encoder = new GifUtil();

        // The GIF size matches the bitmap, and start, addFrame, finish must run in this order to
        // produce a complete one-frame file.
        encoder.start(canvasBitmap.getWidth(), canvasBitmap.getHeight(), gif.getAbsolutePath());
        encoder.addFrame(canvasBitmap);
        encoder.finish();

        // With a null picSaveDir the GIF stays only in filesDir and the media scanner is not told.
        if (picSaveDir != null) {
            File photo = new File(picSaveDir, gif.getName());
            // 复制到表情图
            GifHelper.copy(gif.getAbsolutePath(), photo.getAbsolutePath(), -1);
            view.notifyMediaScanner(photo);
        }

        view.loadEmotion(gif);
        view.showResult(gif);
    }
}
