/*
 * Drives an animated-text preview and its export. Each updateText call builds an IAnimateText
 * through AnimateTextFactory, from either a style enum or a template, and runs its prepare() on
 * the io scheduler. The resulting AnimateTextInfo is stored and handed to the view on the main
 * thread. renderGif later redraws every frame of that stored animation into bitmaps and feeds them
 * to GifUtil, writing a file under the comb directory. saveToEmotionLibrary files a result into a
 * folder chosen by the kind of the last update. Both renderGif and saveToEmotionLibrary rely on
 * state left by an earlier updateText, and renderGif needs info, which exists only after prepare
 * has emitted.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.bugua.fight.gif.GifUtil;
import com.torbelor.buguabase.webfile.IBuguaDownloadManager;

import java.io.File;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

public class AnimateTextPresenter implements AnimateTextContract.Presenter {
    private static final AnimateTextEnum[] enumValues = AnimateTextEnum.values();
    private final IBuguaDownloadManager downloadManager;
    private IAnimateText animateText;
    private MakeModuleRjo.Template template;

    private enum Type {
        TEXT,
        GIF
    }

    private Type type;
    private String text;
    private AnimateTextEnum textEnum;
    private AnimateTextInfo info;
    private final Context context;
    private final AnimateTextContract.View view;
    /**
     * The pending prepare subscription. A new update cancels it so that a result from an older
     * animation cannot overwrite info after a newer one was requested; destroy cancels it as well.
     */
    private Subscription subscription;

    public AnimateTextPresenter(AnimateTextContract.View view, Context context, IBuguaDownloadManager downloadManager) {
        this.view = view;
        this.downloadManager = downloadManager;
        view.setPresenter(this);
        this.context = context;
    }

    @Override
    public void start() {

    }

    @Override
    public void destroy() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * For text, the name hashes style plus text, so the same style and text give the same file
     * name and a re-render replaces that file. Otherwise the name hashes the current time, so each
     * render gets a new file.
     */
    private String fileName() {
        if (type == Type.TEXT) {
            return StringUtils.hash(textEnum.toString() + text);
        }
        return StringUtils.hash(System.currentTimeMillis() + "");
    }

    private void subscribePrepare() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }

        // prepare() itself is called here on the calling thread; subscribeOn(io) only moves the
        // subscription, so any work an implementation does eagerly inside prepare runs before this
        // line returns.
        subscription = animateText.prepare()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AnimateTextInfo>() {
                    @Override
                    public void call(AnimateTextInfo info) {
                        AnimateTextPresenter.this.info = info;
                        view.showAnimateText(animateText, info);
                        view.showStatus(AnimateTextPreviewViewModel.Status.PREVIEW);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.showError(throwable);
                    }
                });
    }

    @Override
    public void updateText(AnimateTextEnum textEnum, String text) {
        view.showStatus(AnimateTextPreviewViewModel.Status.PREPARING);
        this.text = text;
        this.textEnum = textEnum;
        animateText = AnimateTextFactory.createTextAnimation(context, text, textEnum);
        subscribePrepare();
        // type is set only after subscribePrepare, so until this line runs, fileName and
        // saveToEmotionLibrary still see the previous kind.
        type = Type.TEXT;
    }

    @Override
    public void updateText(MakeModuleRjo.Template template, String text) {
        this.template = template;
        view.showStatus(AnimateTextPreviewViewModel.Status.PREPARING);
        animateText = AnimateTextFactory.createTemplateAnimation(context, template, text, downloadManager);
        // For templates textEnum becomes EMPTY, so getTextEnum reports EMPTY while a template is
        // active.
        this.text = text;
        textEnum = AnimateTextEnum.EMPTY;
        subscribePrepare();
        type = Type.GIF;
    }

    @Override
    public Observable<File> renderGif() {
        // defer postpones all frame drawing and encoding until subscription, so it runs on
        // whatever scheduler the caller picks rather than inside renderGif.
        return Observable.defer(
                new Func0<Observable<File>>() {
                    @Override
                    public Observable<File> call() {
                        // 生成 GIF 到文件
                        final GifUtil gifUtil = new GifUtil();
                        final Canvas canvas = new Canvas();
                        String fileName = fileName();
                        File gifFile = new File(ArchiveUtils.getCombDir(context), fileName + ".gif");
                        gifUtil.start(info.getWidth(),
                                info.getHeight(),
                                gifFile.getAbsolutePath());

                        // Each frame gets a fresh ARGB_8888 bitmap at the prepared size and is
                        // drawn at the progress info assigns to index i. Every frame is added with
                        // the same delay.
                        for (int i = 0; i < info.getFrameCount(); i++) {
                            Bitmap bitmap = Bitmap.createBitmap(info.getWidth(),
                                    info.getHeight(),
                                    Bitmap.Config.ARGB_8888);
                            canvas.setBitmap(bitmap);
                            animateText.draw(canvas, info.getFrameProgress(i));
                            gifUtil.addFrame(bitmap, info.getFrameDelay());
                        }

                        gifUtil.finish();
                        return Observable.just(gifFile);
                    }
                }
        );
    }

    @Override
    public long saveToEmotionLibrary(File emotionFile) {
        // Text results go to the folder given by the style id, with 99 as the third argument;
        // template results go to the template id's folder, with 0. When the needed field is null,
        // the method returns 0.
        switch(type) {
            case TEXT:
                if(textEnum != null) {
                    return EmotionLocalDataSource.getInstance(context).addFileToFolder(emotionFile, textEnum.getId(), 99);
                }
                break;
            case GIF:
                if(template != null) {
                    return EmotionLocalDataSource.getInstance(context).addFileToFolder(emotionFile, template.getId(), 0);
                }
        }
        return 0;
    }

    @Override
    public AnimateTextEnum getTextEnum() {
        return textEnum;
    }

    @Override
    public AnimateTextEnum[] getEnums() {
        // The same array instance, filled once from values(), is returned to every caller of every
        // presenter.
        return enumValues;
    }
}
