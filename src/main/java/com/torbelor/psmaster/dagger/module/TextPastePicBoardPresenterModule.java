/*
 * Supplies the text paste screen with its presenter and with the item-click listener the caller
 * passes in. The presenter is built from the application, the inherited target observable, the
 * paste board and the pic factory. The stored listener is bound as IItemClick, and
 * PastePicRenderModule passes it to the renderer.
 */
package com.torbelor.psmaster.dagger.module;

import android.app.Application;

import com.torbelor.model.dagger.scope.SubActivityScope;
import com.torbelor.model.ps.BitmapCacheFileTarget;
import com.torbelor.model.ps.IPastePicBoard;
import com.torbelor.model.ps.ITarget;
import com.torbelor.model.ps.PastePicFactory;
import com.torbelor.psmaster.smearphoto.TextPasteContract;
import com.torbelor.psmaster.smearphoto.TextPastePresenter;
import com.torbelor.psmaster.smearphoto.render.PastePicBaseRender;

import dagger.Module;
import dagger.Provides;

import rx.Observable;

/**
 * 文字贴图页面的 Presenter 和贴图点击监听
 */
@Module
public class TextPastePicBoardPresenterModule {
    /**
     * Set once in the constructor. Because there is no no-arg constructor, this module must be
     * passed in when the component is created.
     */
    private final PastePicBaseRender.IItemClick itemClick;

    public TextPastePicBoardPresenterModule(PastePicBaseRender.IItemClick itemClick) {
        this.itemClick = itemClick;
    }

    /**
     * One TextPastePresenter per SubActivityScope component, shared by all injections within it.
     */
    @SubActivityScope
    @Provides
    TextPasteContract.Presenter provideTextPastePresenter(Application application,
            Observable<ITarget<BitmapCacheFileTarget.BitmapCache>> target, IPastePicBoard board,
            PastePicFactory picFactory) {
        return new TextPastePresenter(application, target, board, picFactory);
    }

    @SubActivityScope
    @Provides
    PastePicBaseRender.IItemClick provideTextItemClick() {
        return itemClick;
    }
}
