/*
 * Wires the paste-template screen for one template id given at construction. It supplies a new
 * PastePicBoard, TemplateCenterDataSourceImpl as the data source, a PastePicFactory bound to the
 * Application, the id as a Long, and PasteTemplatePresenter as the contract's Presenter. Each of
 * these is cached per activity scope.
 */
package com.torbelor.model.template;

import android.app.Application;

import com.torbelor.model.dagger.scope.ActivityScope;
import com.torbelor.model.ps.IPastePicBoard;
import com.torbelor.model.ps.PastePicBoard;
import com.torbelor.model.ps.PastePicFactory;
import com.torbelor.model.template.impl.TemplateCenterDataSourceImpl;

import dagger.Module;
import dagger.Provides;

/**
 * 贴图模板页面：模板 id、画板、数据源和 Presenter
 */
@Module
public class PasteTemplateModule {
    /**
     * Boxed so it can serve as a Long binding; a null id fails the not-null check when requested.
     */
    private final Long templateId;

    public PasteTemplateModule(Long templateId) {
        this.templateId = templateId;
    }

    @ActivityScope
    @Provides
    IPastePicBoard provideTextBoard() {
        return new PastePicBoard();
    }

    @ActivityScope
    @Provides
    ITemplateCenterDataSource provideTemplateService(TemplateCenterDataSourceImpl dataSource) {
        return dataSource;
    }

    @ActivityScope
    @Provides
    PastePicFactory providePastePicFactory(Application application) {
        return new PastePicFactory(application);
    }

    @ActivityScope
    @Provides
    Long provideTemplateId() {
        // Returns the id stored at construction unchanged; the presenter unboxes it into a long.
        return templateId;
    }

    @ActivityScope
    @Provides
    PasteTemplateContract.Presenter providePresenter(PasteTemplatePresenter presenter) {
        return presenter;
    }
}
