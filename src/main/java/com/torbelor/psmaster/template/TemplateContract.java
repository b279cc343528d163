/*
 * Pairs a template-detail screen with its presenter. The View receives comments, template info,
 * bookmark, like and follow states, and retry, error and empty states. The Presenter loads
 * comments and template info, posts comments with an optional image path, and also handles
 * TemplateView's callbacks.
 */
package com.torbelor.psmaster.template;

import com.torbelor.buguabase.fragmework.ILoadingView;
import com.torbelor.buguabase.fragmework.IPresenter;
import com.torbelor.buguabase.fragmework.IShowToastView;
import com.torbelor.buguabase.fragmework.IView;
import com.torbelor.model.template.model.TemplateCommentResponse;
import com.torbelor.model.template.model.TemplateInfoResponse;

interface TemplateContract {
  interface View extends IView, IShowToastView, ILoadingView {
    void showRetry();

    void showLoadingError();

    void showEmptyState();

    /**
     * isLoadMore tells the view whether the response continues the list already shown or replaces
     * it.
     */
    void showComments(TemplateCommentResponse commentResponse, boolean isLoadMore);

    void showTemplateInfo(TemplateInfoResponse response);

    void setBookmarked(boolean isBookmarked);

    void setLiked(boolean isLiked);

    void setFollowed(boolean isFollowed);

    void showBookmarkResult(long templateId, String msg);
  }

  interface Presenter extends IPresenter<View>, TemplateView.Callback {
    void loadComments(boolean isLoadMore);

    void loadTemplateInfo();

    void addComment(String content, String imagePath);
  }
}
