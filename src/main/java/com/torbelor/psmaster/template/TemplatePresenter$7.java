package com.torbelor.psmaster.template;

import com.torbelor.model.template.model.AddCommentResponse;

import rx.functions.Action1;

/**
 * Add-comment success: hides loading and hands the uploaded url to showBookmarkResult. It then
 * clears the url, so the next comment starts without an image.
 */
class TemplatePresenter$7 implements Action1<AddCommentResponse> {
    TemplatePresenter presenter;

    @Override
    public void call(AddCommentResponse addCommentResponse) {
        presenter.view.hideLoading();
        presenter.view.showBookmarkResult(
                addCommentResponse.getId(),
                presenter.uploadedImageKey
        );

        presenter.uploadedImageKey = null;
    }
}
