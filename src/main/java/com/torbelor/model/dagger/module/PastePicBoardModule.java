/*
 * Declares the paste-picture bindings: a PastePicBoard exposed as IPastePicBoard, and a
 * PastePicFactory built from the Application. Both are kept as one instance per SubActivityScope
 * component.
 */
package com.torbelor.model.dagger.module;

import android.app.Application;

import com.torbelor.model.dagger.scope.SubActivityScope;
import com.torbelor.model.ps.IPastePicBoard;
import com.torbelor.model.ps.PastePicBoard;
import com.torbelor.model.ps.PastePicFactory;

import dagger.Module;
import dagger.Provides;

/**
 * 贴图画板
 */
@Module
public class PastePicBoardModule {
    @SubActivityScope
    @Provides
    IPastePicBoard provideTextBoard() {
        return new PastePicBoard();
    }

    @SubActivityScope
    @Provides
    PastePicFactory providePastePicFactory(Application application) {
        return new PastePicFactory(application);
    }
}
