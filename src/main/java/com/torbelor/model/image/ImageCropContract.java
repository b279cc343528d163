/*
 * Declares the crop screen's view and presenter. The presenter loads an image fitted to a
 * requested size, tracks the view's size, and moves or zooms a crop rectangle. It can also save or
 * cancel. The view shows the size, the image, the crop rectangle and the resulting file, and can
 * close itself.
 */
package com.torbelor.model.image;

import com.torbelor.buguabase.fragmework.ILoadingView;
import com.torbelor.buguabase.fragmework.IPresenter;
import com.torbelor.buguabase.fragmework.IShowToastView;
import com.torbelor.buguabase.fragmework.IView;
import com.torbelor.model.file.BuguaFile;
import com.torbelor.model.ps.BuguaSize;

import java.io.File;

public class ImageCropContract {
    public interface View extends IView<Presenter>, ILoadingView, IShowToastView {
        void showSize(BuguaSize size);

        void showImage(File bitmap);

        void setCropRect(int left, int top, int right, int bottom);

        void close();

        void showFile(BuguaFile file);
    }

    public interface Presenter extends IPresenter<View> {
        void zoom(float ratio);

        void setViewSize(int width, int height);

        void cancel();

        void loadImage(BuguaSize desiredSize);

        void save();

        void moveCrop(int dx, int dy);
    }
}
