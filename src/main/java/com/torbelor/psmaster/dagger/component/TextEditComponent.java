/*
 * FragmentScope child component that injects TextEditFragment, using the bindings of whichever
 * paste-board component created it.
 */
package com.torbelor.psmaster.dagger.component;

import com.torbelor.model.dagger.scope.FragmentScope;
import com.torbelor.psmaster.smearphoto.TextEditFragment;

import dagger.Subcomponent;

/**
 * 文字编辑，编辑所在画板上选中的文字贴图
 */
@FragmentScope
@Subcomponent
public interface TextEditComponent {
    void inject(TextEditFragment fragment);
}
