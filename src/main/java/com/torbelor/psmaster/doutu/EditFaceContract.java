/*
 * Contract between the face editing screen and its presenter: the presenter takes the image file,
 * a blur view and rotate-zoom views, and the view shows text, loading state, toasts and bitmaps.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;
import android.graphics.Bitmap;

import com.torbelor.psmaster.view.PathBlurView;

import java.io.File;
import java.util.List;

/**
 * 表情编辑页面契约
 *
 */
interface EditFaceContract {
    interface View extends IView<Presenter>, IShowToastView, ILoadingView {
        void showText(String text);

        Context getContext();

        void showBitmaps(Bitmap[] bitmaps);
    }

    interface Presenter extends IPresenter {
        void setImage(File imageFile);

        void setImageViews(File imageFile, PathBlurView blurView, List<RotateZoomView> rotateZoomViews);
    }
}
