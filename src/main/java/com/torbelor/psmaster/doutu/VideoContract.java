/*
 * View and presenter pair for the video screen: the view shows loading, a float progress, a list
 * of Frame, a video Uri and a title, and can exit; the presenter adds nothing to IPresenter.
 */
package com.torbelor.psmaster.doutu;

import android.net.Uri;

import java.util.List;

interface VideoContract {
    interface View extends IView<Presenter>, IShowToastView {
        void showLoading();

        void setProgress(float percent);

        void showFrames(List<Frame> frames);

        void showVideo(Uri uri);

        void exit();

        void showTitle(String title);
    }

    interface Presenter extends IPresenter {
    }
}
