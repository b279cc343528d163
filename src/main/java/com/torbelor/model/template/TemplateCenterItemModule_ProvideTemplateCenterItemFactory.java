/*
 * Dagger factory that exposes the module's adapter as a binding; each get calls
 * provideTemplateCenterItem, so it returns whatever adapter the module was constructed with.
 */
package com.torbelor.model.template;

import com.torbelor.buguabase.ui.IBuguaListItemAdapter;
import com.torbelor.model.template.model.TemplateCenterItem;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TemplateCenterItemModule_ProvideTemplateCenterItemFactory implements Factory<IBuguaListItemAdapter<TemplateCenterItem, TemplateCenterItemContract.Presenter>> {
  private final TemplateCenterItemModule module;

  public TemplateCenterItemModule_ProvideTemplateCenterItemFactory(
      TemplateCenterItemModule module) {
    this.module = module;
  }

  @Override
  public IBuguaListItemAdapter<TemplateCenterItem, TemplateCenterItemContract.Presenter> get() {
    // Throws NullPointerException with this message if the module was built with a null adapter.
    return Preconditions.checkNotNull(
        module.provideTemplateCenterItem(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry used by the component; it needs no providers because the module already holds the
   * value.
   */
  public static Factory<IBuguaListItemAdapter<TemplateCenterItem, TemplateCenterItemContract.Presenter>> create(
      TemplateCenterItemModule module) {
    return new TemplateCenterItemModule_ProvideTemplateCenterItemFactory(module);
  }
}
