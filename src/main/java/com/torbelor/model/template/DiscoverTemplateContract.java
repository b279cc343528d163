/*
 * Contract for a paged template feed. The presenter refreshes, pages by feed type and opens a
 * template's detail, while the view receives whole or appended pages, loading and error states,
 * and native ad views at given positions. It also declares the two feed types, an interface for
 * feed entries, the places native ads can be requested for, and the ad loader interface.
 */
package com.torbelor.model.template;

import android.net.Uri;
import android.text.SpannableStringBuilder;

import com.torbelor.buguabase.fragmework.ILoadingView;
import com.torbelor.buguabase.fragmework.IPresenter;
import com.torbelor.buguabase.fragmework.IShowToastView;
import com.torbelor.buguabase.fragmework.IView;
import com.torbelor.model.template.model.DiscoverTemplate;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class DiscoverTemplateContract {
    public interface Presenter extends IPresenter<View> {
        void refresh();
        void loadMore();
        /**
         * Both setters must run before start or refresh; without a type the presenter throws
         * IllegalStateException, and the page size is handed to the ad loader.
         */
        void setPageSize(int pageSize);
        void setTemplateType(DiscoverTemplateType type);
        void openTemplate(DiscoverTemplate template);
    }
    public interface View extends IView<Presenter>, IShowToastView, ILoadingView {
        void showRefreshedTemplates(List<DiscoverTemplate> pagedTemplates);
        void appendTemplates(List<DiscoverTemplate> pagedTemplates);
        void showLoadingState();
        void hideLoadingState();
        void showErrorState();
        void showTemplateDetail(ArrayList<DiscoverTemplate> templates, DiscoverTemplate discoverTemplate);

        /**
         * position is a slot from the presenter's fixed ad table, counted over templates and ads
         * already shown.
         */
        void showAdView(android.view.View view, int position);
    }
    public enum DiscoverTemplateType {
        RECOMMEND, NEW
    }

    public interface IDiscoverItem {
        int getViewType();
        Uri getImageUri(android.view.View adView);
        SpannableStringBuilder getSpannableTitle(boolean useAppColor);
        Uri getLinkUri();
        int getCount();
        String getLabel();
        void onClick(android.view.View adView);
    }

    public enum NativeAdEnum{
        RECOMMEND,
        DISCOVER,
        TEMPLATES,
        BTN_P,
        SEARCH,
        TEMPLATE_DETAIL,
        RESULT_PAGE,
        P_BBS,
        COMMENTS1,
        COMMENTS2,
        FIGHT_TEMPLATE_RESULT,
        FIGHT_TEMPLATE_TAB
    }

    public interface ILoadNativeAd {
        /**
         * The presenter asks for as many ads as its slot table has entries, 10.
         */
        Observable<List<android.view.View>> loadNativeAds(final int count, final int pageSize, NativeAdEnum nativeAdEnum);
    }
}
