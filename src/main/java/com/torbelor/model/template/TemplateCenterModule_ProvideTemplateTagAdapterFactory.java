/*
 * Dagger factory that exposes the module's tab adapter; each get calls provideTemplateTagAdapter
 * and so returns the adapter the module was constructed with.
 */
package com.torbelor.model.template;

import com.torbelor.buguabase.ui.IBuguaListItemAdapter;
import com.torbelor.model.template.model.TemplateTab;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TemplateCenterModule_ProvideTemplateTagAdapterFactory implements Factory<IBuguaListItemAdapter<TemplateTab, TemplateCenterContract.Presenter>> {
  private final TemplateCenterModule module;

  public TemplateCenterModule_ProvideTemplateTagAdapterFactory(
      TemplateCenterModule module) {
    this.module = module;
  }

  @Override
  public IBuguaListItemAdapter<TemplateTab, TemplateCenterContract.Presenter> get() {
    // Throws NullPointerException with this message if that adapter is null.
    return Preconditions.checkNotNull(
        module.provideTemplateTagAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry used by the component; no providers are needed.
   */
  public static Factory<IBuguaListItemAdapter<TemplateTab, TemplateCenterContract.Presenter>> create(
      TemplateCenterModule module) {
    return new TemplateCenterModule_ProvideTemplateTagAdapterFactory(module);
  }
}
