/*
 * Pairs a view that receives a list of hot-text list items and can show loading and toasts with a
 * presenter bound to that view.
 */
package com.torbelor.model.hottext;

import com.torbelor.buguabase.fragmework.ILoadingView;
import com.torbelor.buguabase.fragmework.IPresenter;
import com.torbelor.buguabase.fragmework.IShowToastView;
import com.torbelor.buguabase.fragmework.IView;
import com.torbelor.buguabase.ui.IBuguaListItem;

import java.util.List;

public class HotTextContract {
    public interface View extends IView<Presenter>, ILoadingView, IShowToastView {
        void showHotTexts(List<IBuguaListItem> hotTextList);
    }

    public interface Presenter extends IPresenter<View> {

    }
}
