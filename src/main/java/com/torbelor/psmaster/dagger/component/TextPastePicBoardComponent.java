/*
 * SubActivityScope child component that injects TextPasteFragment from the board, text presenter
 * and render modules.
 */
package com.torbelor.psmaster.dagger.component;

import com.torbelor.model.dagger.module.PastePicBoardModule;
import com.torbelor.model.dagger.scope.SubActivityScope;
import com.torbelor.psmaster.dagger.module.PastePicRenderModule;
import com.torbelor.psmaster.dagger.module.TextPastePicBoardPresenterModule;
import com.torbelor.psmaster.smearphoto.TextPasteFragment;

import dagger.Subcomponent;

/**
 * 文字贴图画板，依赖 {@link SmearTargetComponent}
 */
@SubActivityScope
@Subcomponent(modules = {PastePicBoardModule.class, TextPastePicBoardPresenterModule.class,
        PastePicRenderModule.class})
public interface TextPastePicBoardComponent {
    void inject(TextPasteFragment fragment);

    // Opens a FragmentScope child, so the text editor can reach this board's scoped bindings
    // rather than a separate copy of them.
    TextEditComponent createTextEditComponent();
}
