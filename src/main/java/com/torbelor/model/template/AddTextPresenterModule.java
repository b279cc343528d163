/*
 * Dagger module carrying the add-text screen's inputs. The file and template passed to its
 * constructor are handed out as bindings, alongside an item filter and the presenter binding, all
 * activity scoped.
 */
package com.torbelor.model.template;

import com.torbelor.model.dagger.scope.ActivityScope;
import com.torbelor.model.file.BuguaFile;
import com.torbelor.model.template.model.Template;
import com.torbelor.model.template.model.TemplateItem;

import dagger.Module;
import dagger.Provides;

/**
 * 加文字：file 是已生成的模板图片，只处理模板中文字的元素（type 1）
 */
@Module
public class AddTextPresenterModule {
    private final BuguaFile file;
    private final Template template;

    /**
     * Both values are captured when the module is built and returned unchanged by their providers.
     */
    public AddTextPresenterModule(BuguaFile file, Template template) {
        this.file = file;
        this.template = template;
    }

    @ActivityScope
    @Provides
    BuguaFile provideBuguaFile() {
        return file;
    }

    @ActivityScope
    @Provides
    Template provideTemplate() {
        return template;
    }

    @ActivityScope
    @Provides
    TemplateFrameProcessor.IItemProcessFilter provideItemProcessFilter() {
        // Each call returns a new anonymous filter, and activity scope reuses one instance within
        // the component.
        return new TemplateFrameProcessor.IItemProcessFilter() {
            @Override
            public boolean shouldProcess(TemplateItem item) {
                return item.getType() == 1;
            }
        };
    }

    @ActivityScope
    @Provides
    AddTextContract.Presenter providePresenter(AddTextPresenter presenter) {
        return presenter;
    }
}
