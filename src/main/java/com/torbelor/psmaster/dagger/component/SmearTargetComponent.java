/*
 * ActivityScope child component built on SmearTargetModule, from which both SmearPhotoActivity and
 * InpaintActivity are injected. Its factory methods open narrower child components for text paste,
 * image paste, filter, mosaic, image edit, face paste and pen tools. Each child inherits this
 * graph's bindings, such as the target observable that the presenters take. Callers must pass in
 * any module that needs constructor arguments, such as the presenter modules that hold an
 * item-click listener.
 */
package com.torbelor.psmaster.dagger.component;

import com.torbelor.model.dagger.module.PastePicBoardModule;
import com.torbelor.model.dagger.module.SmearTargetModule;
import com.torbelor.model.dagger.scope.ActivityScope;
import com.torbelor.model.ps.facepaste.FacePasteModule;
import com.torbelor.model.ps.imageedit.ImageEditModule;
import com.torbelor.model.ps.imagepaste.ImagePasteDataSourceModule;
import com.torbelor.model.ps.mosaic.MosaicModule;
import com.torbelor.model.ps.pen.PenModule;
import com.torbelor.psmaster.dagger.module.ImageFilterPicBoardPresenterModule;
import com.torbelor.psmaster.dagger.module.ImagePastePicBoardPresenterModule;
import com.torbelor.psmaster.dagger.module.TextPastePicBoardPresenterModule;
import com.torbelor.psmaster.smearphoto.FacePasteComponent;
import com.torbelor.psmaster.smearphoto.FacePasteViewModule;
import com.torbelor.psmaster.smearphoto.ImageEditComponent;
import com.torbelor.psmaster.smearphoto.MosaicComponent;
import com.torbelor.psmaster.smearphoto.PenComponent;
import com.torbelor.psmaster.smearphoto.SmearPhotoActivity;
import com.torbelor.psmaster.smearphoto.inpaint.InpaintActivity;

import dagger.Subcomponent;

/**
 * 涂抹编辑的目标，各个编辑工具共用同一个目标
 */
@ActivityScope
@Subcomponent(modules = SmearTargetModule.class)
public interface SmearTargetComponent {
    void inject(SmearPhotoActivity activity);

    void inject(InpaintActivity activity);

    /**
     * The caller builds both modules; PastePicRenderModule is not a parameter, which works because
     * it has a no-arg constructor.
     */
    TextPastePicBoardComponent createTextPastePicBoardComponent(PastePicBoardModule pastePicBoardModule,
            TextPastePicBoardPresenterModule textPastePicBoardPresenterModule);

    /**
     * The presenter module carries the listener that the renderer later receives, so a new
     * listener means creating a new child component.
     */
    ImagePastePicBoardComponent createImagePastePicBoardComponent(PastePicBoardModule pastePicBoardModule,
            ImagePastePicBoardPresenterModule imagePastePicBoardPresenterModule,
            ImagePasteDataSourceModule imagePasteDataSourceModule);

    ImageFilterPicBoardComponent createImageFilterPicBoardComponent(
            ImageFilterPicBoardPresenterModule imageFilterPicBoardPresenterModule);

    /**
     * The two plus overloads are told apart only by their parameter types, MosaicModule here and
     * PenModule below.
     */
    MosaicComponent plus(MosaicModule mosaicModule);

    /**
     * Every call creates a separate child, so edit state scoped there is not shared between calls.
     */
    ImageEditComponent newImageEditComponent(ImageEditModule imageEditModule);

    FacePasteComponent newFacePasteComponent(FacePasteModule facePasteModule,
            FacePasteViewModule facePasteViewModule);

    PenComponent plus(PenModule penModule);
}
