/*
 * Dagger module binding the pen presenter interface to PenPresenter, one instance per sub-activity
 * scope.
 */
package com.torbelor.model.ps.pen;

import com.torbelor.model.dagger.scope.SubActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class PenModule {
    @SubActivityScope
    @Provides
    PenContract.Presenter providePresenter(PenPresenter presenter) {
        return presenter;
    }
}
