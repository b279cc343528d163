/*
 * Supplies the image paste screen with its presenter and with the item-click listener passed in at
 * construction. The presenter is assembled from nine graph dependencies, among them the target
 * observable, the counter board, the paste data source, the download and file managers and the
 * initial location. The listener is the single instance the caller handed over, and
 * PastePicRenderModule receives it as its IItemClick when building the renderer.
 */
package com.torbelor.psmaster.dagger.module;

import android.app.Application;

import com.torbelor.buguabase.webfile.IBuguaDownloadManager;
import com.torbelor.model.dagger.scope.SubActivityScope;
import com.torbelor.model.file.FileManager;
import com.torbelor.model.ps.BitmapCacheFileTarget;
import com.torbelor.model.ps.ITarget;
import com.torbelor.model.ps.PastePicFactory;
import com.torbelor.model.ps.TextPasteCounterBoard;
import com.torbelor.model.ps.imagepaste.IImagePasteDataSource;
import com.torbelor.model.ps.imagepaste.IImagePasteInitLocation;
import com.torbelor.model.ps.imagepaste.LocalPasteImageManager;
import com.torbelor.psmaster.smearphoto.ImagePasteContract;
import com.torbelor.psmaster.smearphoto.ImagePastePresenter;
import com.torbelor.psmaster.smearphoto.render.PastePicBaseRender;

import dagger.Module;
import dagger.Provides;

import rx.Observable;

/**
 * 图片贴图页面的 Presenter 和贴图点击监听
 */
@Module
public class ImagePastePicBoardPresenterModule {
    /**
     * Set once in the constructor. Because the module has no no-arg constructor, the creating
     * component must be given an instance.
     */
    private final PastePicBaseRender.IItemClick itemClick;

    public ImagePastePicBoardPresenterModule(PastePicBaseRender.IItemClick itemClick) {
        this.itemClick = itemClick;
    }

    /**
     * Under SubActivityScope there is one presenter per component, and the arguments reach
     * ImagePastePresenter in their declared order.
     */
    @SubActivityScope
    @Provides
    ImagePasteContract.Presenter provideTextPastePresenter(Application application,
            Observable<ITarget<BitmapCacheFileTarget.BitmapCache>> target,
            TextPasteCounterBoard counterBoard, PastePicFactory picFactory,
            IImagePasteDataSource dataSource, IBuguaDownloadManager downloadManager,
            FileManager fileManager, LocalPasteImageManager localImageManager,
            IImagePasteInitLocation initLocation) {
        return new ImagePastePresenter(application, target, counterBoard, picFactory, dataSource,
                downloadManager, fileManager, localImageManager, initLocation);
    }

    /**
     * Returns the stored listener unchanged; if the constructor was given null, the non-null check
     * fails whenever the listener is requested.
     */
    @SubActivityScope
    @Provides
    PastePicBaseRender.IItemClick provideTextItemClick() {
        return itemClick;
    }
}
