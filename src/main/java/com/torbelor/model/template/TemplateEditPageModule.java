/*
 * Binds what the edit page needs in one activity scope: the template id given at construction, an
 * item filter for frame drawing, and the Presenter interface mapped to TemplateEditPagePresenter.
 */
package com.torbelor.model.template;

import com.torbelor.model.dagger.scope.ActivityScope;
import com.torbelor.model.template.model.TemplateItem;

import dagger.Module;
import dagger.Provides;

/**
 * 图片模板编辑页：模板中每个元素都对应一张图（文字或脸）
 */
@Module
public class TemplateEditPageModule {
    private final Long templateId;

    public TemplateEditPageModule(Long templateId) {
        this.templateId = templateId;
    }

    @ActivityScope
    @Provides
    Long provideTemplateId() {
        return templateId;
    }

    @ActivityScope
    @Provides
    TemplateFrameProcessor.IItemProcessFilter provideProcessFilter() {
        // Accepts every item, so the frame processor pairs the n-th bitmap with the n-th item and
        // the presenter's per-item bitmap array lines up one to one with template.getItems().
        return new TemplateFrameProcessor.IItemProcessFilter() {
            @Override
            public boolean shouldProcess(TemplateItem item) {
                return true;
            }
        };
    }

    @ActivityScope
    @Provides
    TemplateEditPageContract.Presenter providePresenter(TemplateEditPagePresenter presenter) {
        return presenter;
    }
}
