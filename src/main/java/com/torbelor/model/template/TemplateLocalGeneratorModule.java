/*
 * Binds the ITemplateLocalGenerator interface to TemplateLocalGeneratorImpl, which chooses the GIF
 * or JPEG generator per file.
 */
package com.torbelor.model.template;

import com.torbelor.model.template.impl.TemplateLocalGeneratorImpl;

import dagger.Module;
import dagger.Provides;

/**
 * 本地模板生成器
 */
@Module
public class TemplateLocalGeneratorModule {
    @Provides
    ITemplateLocalGenerator provideTemplateLocalGenerator(TemplateLocalGeneratorImpl generator) {
        return generator;
    }
}
