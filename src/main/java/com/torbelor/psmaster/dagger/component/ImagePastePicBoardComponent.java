/*
 * SubActivityScope child component that injects ImagePasteFragment from the board, presenter, data
 * source, initial location and render modules. It can also open a TextEditComponent child that
 * sees all of these bindings.
 */
package com.torbelor.psmaster.dagger.component;

import com.torbelor.model.dagger.module.PastePicBoardModule;
import com.torbelor.model.dagger.scope.SubActivityScope;
import com.torbelor.model.ps.imagepaste.ImagePasteDataSourceModule;
import com.torbelor.model.ps.imagepaste.module.ImagePasteInitLocationModule;
import com.torbelor.psmaster.dagger.module.ImagePastePicBoardPresenterModule;
import com.torbelor.psmaster.dagger.module.PastePicRenderModule;
import com.torbelor.psmaster.smearphoto.ImagePasteFragment;

import dagger.Subcomponent;

/**
 * 图片贴图画板，依赖 {@link SmearTargetComponent}
 */
@SubActivityScope
@Subcomponent(modules = {PastePicBoardModule.class, ImagePastePicBoardPresenterModule.class,
        ImagePasteDataSourceModule.class, ImagePasteInitLocationModule.class,
        PastePicRenderModule.class})
public interface ImagePastePicBoardComponent {
    void inject(ImagePasteFragment fragment);

    // Each call returns a new FragmentScope child, which can use this component's scoped bindings,
    // such as the board and the renderer.
    TextEditComponent createTextEditComponent();
}
