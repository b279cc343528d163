/*
 * Second step of addComment. It receives the uploaded image url, or null when there is none, and
 * posts the stored comment text with it for the presenter's template.
 */
package com.torbelor.psmaster.template;

import com.torbelor.model.template.model.AddCommentResponse;

import rx.Single;
import rx.functions.Func1;

class TemplatePresenter$9 implements Func1<String, Single<AddCommentResponse>> {
    String content;
    TemplatePresenter presenter;

    @Override
    public Single<AddCommentResponse> call(String s) {
        return presenter.templateService.addComment(presenter.templateId, content, s);
    }
}
