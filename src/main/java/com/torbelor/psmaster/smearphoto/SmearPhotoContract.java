/*
 * Declares the view and presenter interfaces of the image-editing screen. The view is generic in
 * the cached image type it displays and takes its toast and loading methods from base interfaces.
 * The presenter receives its target and file manager after construction, and loading, reset and
 * save depend on them.
 */
package com.torbelor.psmaster.smearphoto;

import com.torbelor.buguabase.fragmework.ILoadingView;
import com.torbelor.buguabase.fragmework.IShowToastView;
import com.torbelor.model.file.BuguaFile;
import com.torbelor.model.file.FileManager;
import com.torbelor.model.ps.BitmapCacheFileTarget;
import com.torbelor.model.ps.ITarget;

public class SmearPhotoContract {
    public interface View<T> extends IShowToastView, ILoadingView {
        void showCache(T bitmap);
        void showResult(BuguaFile result);
        void setPresenter(SmearPhotoContract.Presenter presenter);
        void resetZoom();
    }

    public interface Presenter {
        void loadCurrent();
        void hideLoading();
        void reset();
        void setTarget(ITarget<BitmapCacheFileTarget.BitmapCache> target);
        void setFileManager(FileManager fileManager);

        void save();
    }
}
