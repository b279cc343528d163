/*
 * Provides the paste renderer as a PasteViewRender, built from the application, the paste board
 * and the item-click listener bound by the presenter module of the same component.
 */
package com.torbelor.psmaster.dagger.module;

import android.app.Application;

import com.torbelor.model.dagger.scope.SubActivityScope;
import com.torbelor.model.ps.IPastePicBoard;
import com.torbelor.psmaster.smearphoto.render.IPastePicRender;
import com.torbelor.psmaster.smearphoto.render.PastePicBaseRender;
import com.torbelor.psmaster.smearphoto.render.PasteViewRender;

import dagger.Module;
import dagger.Provides;

/**
 * 贴图渲染器
 */
@Module
public class PastePicRenderModule {
    /**
     * Scoped per component, so each component gets one renderer, tied to the board and listener
     * bound when that component was created.
     */
    @SubActivityScope
    @Provides
    IPastePicRender provideTextRender(Application application, IPastePicBoard board,
                                      PastePicBaseRender.IItemClick itemClick) {
        return new PasteViewRender(application, board, itemClick);
    }
}
