/*
 * Supplies the face-morph bindings. They are a HamProcessing built from the Application once
 * CVUtil.init has run, and FaceMorphPresenter exposed as FaceMorphContract.Presenter, each scoped
 * to the activity.
 */
package com.torbelor.psmaster.facemorph;

import android.app.Application;

import com.torbelor.model.dagger.scope.ActivityScope;
import com.torbelor.model.ps.facemorph.FaceMorphContract;
import com.torbelor.opencv.CVUtil;
import com.ster.animal.morph.HamProcessing;

import dagger.Module;
import dagger.Provides;

/**
 * 脸部变形：人脸特征点检测和Presenter
 */
@Module
public class FaceMorphModule {

    @ActivityScope
    @Provides
    HamProcessing provideHamProcessing(Application application) {
        // 三角剖分要用到 OpenCV
        CVUtil.init();
        // Because of @ActivityScope, the init call and construction run once per component, not
        // per injection.
        return new HamProcessing(application);
    }

    @ActivityScope
    @Provides
    FaceMorphContract.Presenter providePresenter(FaceMorphPresenter presenter) {
        return presenter;
    }
}
