/*
 * Dagger module that gives the face-paste graph a click listener chosen by whoever builds the
 * module, and binds the renderer interface to PasteViewRender.
 */
package com.torbelor.psmaster.smearphoto;

import android.support.annotation.Nullable;

import com.torbelor.psmaster.smearphoto.render.IPastePicRender;
import com.torbelor.psmaster.smearphoto.render.PastePicBaseRender;
import com.torbelor.psmaster.smearphoto.render.PasteViewRender;

import dagger.Module;
import dagger.Provides;

/**
 * 贴脸页面的贴图点击监听和渲染器
 */
@Module
public class FacePasteViewModule {
    @Nullable
    private final PastePicBaseRender.IItemClick itemClick;

    public FacePasteViewModule(@Nullable PastePicBaseRender.IItemClick itemClick) {
        this.itemClick = itemClick;
    }

    @Nullable
    @Provides
    PastePicBaseRender.IItemClick provideItemClick() {
        return itemClick;
    }

    /**
     * Any request for IPastePicRender receives the PasteViewRender that Dagger constructs.
     */
    @Provides
    IPastePicRender providePastePicRender(PasteViewRender render) {
        return render;
    }
}
