/*
 * Contract between the reply-list screen and its presenter: the view shows pages of comments,
 * toasts and loading state and submits a reply; the presenter refreshes, adds child comments and
 * also serves as CommentView's callback.
 */
package com.torbelor.psmaster.template;

import com.torbelor.buguabase.fragmework.ILoadingView;
import com.torbelor.buguabase.fragmework.IPresenter;
import com.torbelor.buguabase.fragmework.IShowToastView;
import com.torbelor.buguabase.fragmework.IView;
import com.torbelor.model.template.model.TemplateCommentResponse;

/**
 * 评论详情（回复列表）的 View 与 Presenter。Presenter 同时接收 CommentView 的回调。
 */
interface CommentContract {
  interface View extends IView, IShowToastView, ILoadingView {
    void showComments(TemplateCommentResponse response, boolean isFirstPage);

    void submitComment(long commentId, String uploadedImageName);
  }

  interface Presenter extends IPresenter<View>, CommentView.Callback {
    void refresh();

    void addChildComment(String content, String imagePath);
  }
}
