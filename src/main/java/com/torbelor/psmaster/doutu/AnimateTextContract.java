/*
 * Pairs the view and presenter of the animated text screen: the presenter takes text updates for
 * an effect or a GIF template, renders a GIF file asynchronously and saves it, and the view shows
 * status and the resulting animation.
 */
package com.torbelor.psmaster.doutu;

import java.io.File;

import rx.Observable;

public interface AnimateTextContract {
    interface View extends IView<Presenter>, IShowToastView, ILoadingView {
        void showStatus(AnimateTextPreviewViewModel.Status status);

        void showAnimateText(IAnimateText animateText, AnimateTextInfo animateTextInfo);
    }

    interface Presenter extends IPresenter {
        void updateText(AnimateTextEnum animateText, String text);
        void updateText(MakeModuleRjo.Template template, String text);
        Observable<File> renderGif();
        long saveToEmotionLibrary(File emotionFile);
        AnimateTextEnum getTextEnum();
        AnimateTextEnum[] getEnums();
    }
}
