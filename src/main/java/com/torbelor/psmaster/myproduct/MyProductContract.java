/*
 * Pairs a View that shows a cursor, a selection and an edit state with a Presenter that handles
 * leaving edit mode and deleting the selection.
 */
package com.torbelor.psmaster.myproduct;

import android.database.Cursor;

import com.torbelor.buguabase.fragmework.IPresenter;
import com.torbelor.buguabase.fragmework.IView;
import com.torbelor.model.image.Image;

import java.util.ArrayList;

/**
 * MyProduct 界面的 MVP 接口约定
 */
interface MyProductContract {
    interface View extends IView {
        void showCursor(Cursor cursor);
        void showSelectedImages(ArrayList<Image> selectedImages);
        void showPreview(Image image);
        void setDeleteEnabled(boolean enabled);
        void setEditMode(boolean editMode);
    }

    /**
     * Also serves as the list's image-click listener; the activity registers it with myProductRv.
     */
    interface Presenter extends IPresenter<View>, MyProductRv.OnImageClickListener {
        void exitEditMode();
        void deleteSelected();
    }
}
