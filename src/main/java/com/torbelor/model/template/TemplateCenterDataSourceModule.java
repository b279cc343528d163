/*
 * Dagger module that binds ITemplateCenterDataSource to the TemplateCenterDataSourceImpl instance
 * Dagger supplies, returning it unchanged.
 */
package com.torbelor.model.template;

import com.torbelor.model.template.impl.TemplateCenterDataSourceImpl;

import dagger.Module;
import dagger.Provides;

/**
 * 模板中心的数据源
 */
@Module
public class TemplateCenterDataSourceModule {
    @Provides
    ITemplateCenterDataSource provideTemplateDataSource(TemplateCenterDataSourceImpl dataSource) {
        return dataSource;
    }
}
