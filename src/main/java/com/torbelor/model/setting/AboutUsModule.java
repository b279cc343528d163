/*
 * Dagger module that declares no bindings, so it adds nothing.
 */
package com.torbelor.model.setting;

import dagger.Module;

@Module
public class AboutUsModule {
}
