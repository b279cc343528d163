/*
 * Pairs the filter screen's view and presenter interfaces: the presenter takes filter choices and
 * the apply request, and answers through the view by showing a filtered cache of type T with its
 * filter, a toast or a loading state, or by closing.
 */
package com.torbelor.psmaster.smearphoto;

import com.torbelor.buguabase.fragmework.ILoadingView;
import com.torbelor.buguabase.fragmework.IPresenter;
import com.torbelor.buguabase.fragmework.IShowToastView;
import com.torbelor.buguabase.fragmework.IView;
import com.torbelor.model.ps.BitmapCacheFileTarget;
import com.torbelor.model.ps.imagefilter.ImageFilterType;

public class ImageFilterContract {
    public interface View<T> extends IView<Presenter>, IShowToastView, ILoadingView{
        void showFilteredImage(T cache, ImageFilterType type);
        void finish();
    }

    public interface Presenter extends IPresenter<View<BitmapCacheFileTarget.BitmapCache>> {
        void apply();
        void selectFilter(ImageFilterType type);
    }
}
