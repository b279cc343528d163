/*
 * MVP contract for the GIF tab: the presenter loads templates and can be disposed, and the view
 * shows loading, a network error or the template list.
 */
package com.torbelor.psmaster.doutu;

import java.util.List;

public interface GifTabContract {
    interface View extends IView<Presenter> {
        void showLoading(boolean show);

        void showNetworkError();

        void showTemplates(List<MakeModuleRjo.Template> templates);
    }

    interface Presenter {
        void loadGifs();

        void dispose();
    }
}
