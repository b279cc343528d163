/*
 * Declares the two sides of the album preview: the view shows the image list, refreshes it after a
 * change or exits, and the presenter loads the album, tracks the current position, reports the
 * image count and deletes the current image.
 */
package com.torbelor.psmaster.preview;

import com.torbelor.buguabase.fragmework.IPresenter;
import com.torbelor.buguabase.fragmework.IView;
import com.torbelor.model.image.Image;

import java.util.List;

interface AlbumPreviewContract {
    interface View extends IView {
        void showImages(List<Image> images);
        void exit();
        void refreshAdapter();
    }

    interface Presenter extends IPresenter<View> {
        void loadAlbum();

        Image getCurrentImage();

        int getImageCount();

        void deleteCurrent();

        void setPosition(int position);
    }
}
