/*
 * MVP contract for the local face-history screen. The view shows list items, opens a chosen file,
 * shows loading and toasts, and can cancel. The presenter additionally receives the edit, delete
 * and cancel button view models.
 */
package com.torbelor.model.template;

import com.torbelor.buguabase.fragmework.ILoadingView;
import com.torbelor.buguabase.fragmework.IPresenter;
import com.torbelor.buguabase.fragmework.IShowToastView;
import com.torbelor.buguabase.fragmework.IView;
import com.torbelor.buguabase.ui.IBuguaListItem;

import java.io.File;
import java.util.List;

public class LocalFaceHistoryContract {
    public interface View extends IView<Presenter>, ILoadingView, IShowToastView {
        void showItems(List<? extends IBuguaListItem> items);

        void showFile(File outputFile);

        void cancel();
    }
    public interface Presenter extends IPresenter<View> {
        void setEditButton(LocalFaceHistoryBtnEditViewModel editViewModel);

        void setDeleteButton(LocalFaceHistoryBtnDeleteViewModel deleteViewModel);

        void setCancelButton(LocalFaceHistoryBtnCancelViewModel cancelViewModel);
    }
}
