/*
 * Error handler that ignores the throwable and calls the view's showEmptyState.
 */
package com.torbelor.psmaster.template;

import rx.functions.Action1;

class TemplatePresenter$4 implements Action1<Throwable> {
    TemplatePresenter presenter;

    @Override
    public void call(Throwable throwable) {
        presenter.view.showEmptyState();
    }
}
