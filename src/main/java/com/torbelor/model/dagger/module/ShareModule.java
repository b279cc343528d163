/*
 * Binds IShare to a ShareImpl that pairs an injected FileManager with the FragmentActivity passed
 * to this module's constructor, with one instance per ActivityScope component.
 */
package com.torbelor.model.dagger.module;

import android.support.v4.app.FragmentActivity;

import com.torbelor.model.dagger.scope.ActivityScope;
import com.torbelor.model.file.FileManager;
import com.torbelor.model.share.IShare;
import com.torbelor.model.share.ShareImpl;

import dagger.Provides;

/**
 * 分享所需的 Activity 由调用方传入
 */
@dagger.Module
public class ShareModule {
    /**
     * Held for the module's lifetime and passed into the ShareImpl it builds.
     */
    private final FragmentActivity activity;

    public ShareModule(FragmentActivity activity) {
        this.activity = activity;
    }

    @Provides
    @ActivityScope
    IShare provideShare(FileManager fileManager) {
        return new ShareImpl(fileManager, activity);
    }
}
