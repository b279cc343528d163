/*
 * Pairs the paste screen's view and presenter. The presenter supplies paste sections, the board
 * size and the target cache to show, and receives the apply request, a face image file and the
 * measured target area size. The view can also open the image picker, refresh pasted pictures and
 * report whether the paste library is open.
 */
package com.torbelor.psmaster.smearphoto;

import com.torbelor.buguabase.fragmework.ILoadingView;
import com.torbelor.buguabase.fragmework.IPresenter;
import com.torbelor.buguabase.fragmework.IShowToastView;
import com.torbelor.buguabase.fragmework.IView;
import com.torbelor.model.ps.BitmapCacheFileTarget;
import com.torbelor.model.ps.BuguaSize;

import java.io.File;
import java.util.List;

public class ImagePasteContract {
    public interface View<T> extends IView<Presenter>, IShowToastView, ILoadingView {
        void finish();
        void setPasteSections(List<PasteSectionView.Section> sections);
        void openImagePicker();
        boolean isPasteLibShown();
        void showCache(T cache);
        void setBoardSize(BuguaSize size);
        void refreshPastePics();
    }

    public interface Presenter extends IPresenter<View<BitmapCacheFileTarget.BitmapCache>> {
        void apply();
        void loadFace(File file);
        void setTargetSize(BuguaSize targetSize);
    }
}
