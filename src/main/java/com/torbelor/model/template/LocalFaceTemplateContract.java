/*
 * Declares the paired view and presenter interfaces for the local face template screen. The
 * presenter takes a thumbnail size, re-shows the current result and pages in more templates; the
 * view shows files, a chosen template and the template lists.
 */
package com.torbelor.model.template;

import com.torbelor.buguabase.fragmework.ILoadingView;
import com.torbelor.buguabase.fragmework.IPresenter;
import com.torbelor.buguabase.fragmework.IShowToastView;
import com.torbelor.buguabase.fragmework.IView;
import com.torbelor.model.file.BuguaFile;
import com.torbelor.model.ps.BuguaSize;
import com.torbelor.model.template.model.Template;

import java.util.List;

public class LocalFaceTemplateContract {
    public interface Presenter extends IPresenter<View> {
        void setThumbSize(BuguaSize thumbSize);

        void showCurrent();

        void loadMore();
    }

    public interface View extends IView<Presenter>, ILoadingView, IShowToastView {
        void showFile(BuguaFile file);

        void showTemplate(BuguaFile file, Template template);

        /**
         * LocalFaceTemplatePresenter passes two parallel lists built from the same templates,
         * which differ only in the callback each item reports to.
         */
        void showTemplates(List<LocalFaceTemplateItemViewModel> items, List<LocalFaceTemplateItemViewModel> callbackItems);
    }
}
