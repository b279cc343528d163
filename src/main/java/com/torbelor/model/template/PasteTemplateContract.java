/*
 * Declares the view and presenter interfaces for a paste template screen, each typed to the other
 * through IView and IPresenter; the view also takes the shared loading and toast behaviour.
 */
package com.torbelor.model.template;

import com.torbelor.buguabase.fragmework.ILoadingView;
import com.torbelor.buguabase.fragmework.IPresenter;
import com.torbelor.buguabase.fragmework.IShowToastView;
import com.torbelor.buguabase.fragmework.IView;
import com.torbelor.model.ps.BitmapCacheFileTarget;
import com.torbelor.model.ps.BuguaSize;
import com.torbelor.model.ps.imagepaste.PasteItem;

import java.io.File;
import java.util.List;

public class PasteTemplateContract {
    public interface View extends IView<Presenter>, ILoadingView, IShowToastView {
        void showItems(List<PasteItem> pasteItems);

        void reset();

        void showProgress(String combineFileName, float progress);

        void close();

        void showResult(String combineFileName, File combinedFile);

        void showCanvasSize(BuguaSize canvasSize);

        void showBitmap(BitmapCacheFileTarget.BitmapCache bitmap);

        void clearItems();
    }

    /**
     * Besides setting the canvas size and loading items, the presenter takes a pasted item either
     * alone or together with a file, and finishes with save() or cancel().
     */
    public interface Presenter extends IPresenter<View> {
        void setCanvasSize(BuguaSize canvasSize);

        void loadItems();

        void pasteItem(PasteItem item);

        void pasteItemFile(PasteItem item, File file);

        void save();

        void cancel();
    }
}
