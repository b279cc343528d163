package com.torbelor.psmaster.template;

import rx.functions.Action1;

/**
 * Add-comment error: prints the trace, hides loading, shows a send-failed toast and drops the
 * uploaded image.
 */
class TemplatePresenter$8 implements Action1<Throwable> {
    TemplatePresenter presenter;

    @Override
    public void call(Throwable throwable) {
        throwable.printStackTrace();
        presenter.view.hideLoading();
        presenter.view.showToast("发送失败");
        // The next comment may carry no image, so this one's upload is not handed on.
        presenter.uploadedImageKey = null;
    }
}
