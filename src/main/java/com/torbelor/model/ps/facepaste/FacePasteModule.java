/*
 * Dagger module that binds the face paste screen's interfaces to concrete classes. Each binding
 * carries SubActivityScope, so all users inside one such component share the same board, service,
 * blur helper, recent-face store and presenter.
 */
package com.torbelor.model.ps.facepaste;

import com.torbelor.model.dagger.scope.SubActivityScope;
import com.torbelor.model.image.BitmapBlurRs;
import com.torbelor.model.image.IBitmapBlur;
import com.torbelor.model.network.ApiService;
import com.torbelor.model.ps.IPastePicBoard;
import com.torbelor.model.ps.PastePicBoard;

import dagger.Module;
import dagger.Provides;

/**
 * 贴脸页面的画板、接口、模糊和最近使用的脸
 */
@Module
public class FacePasteModule {
    @SubActivityScope
    @Provides
    IPastePicBoard providePastePicBoard(PastePicBoard board) {
        return board;
    }

    @SubActivityScope
    @Provides
    IFacePasteService provideFacePasteService(ApiService apiService) {
        // The service is built by ApiService from the interface rather than injected as a class.
        return apiService.getService(IFacePasteService.class);
    }

    @SubActivityScope
    @Provides
    IBitmapBlur provideBitmapBlue(BitmapBlurRs bitmapBlur) {
        return bitmapBlur;
    }

    @SubActivityScope
    @Provides
    IRecentFacePaste provideRecentFacePaste(RecentFacePasteSPImpl recentFacePaste) {
        return recentFacePaste;
    }

    @SubActivityScope
    @Provides
    FacePasteContract.Presenter providePresenter(FacePastePresenter presenter) {
        return presenter;
    }
}
