/*
 * Injects an ImagePasteFragment's two package-visible fields, presenter and pastePicRender, each
 * from its own Provider. The static create method and the constructor build the same injector.
 */
package com.torbelor.psmaster.smearphoto;

import com.torbelor.psmaster.smearphoto.render.IPastePicRender;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImagePasteFragment_MembersInjector implements MembersInjector<ImagePasteFragment> {
    private final Provider<ImagePasteContract.Presenter> presenterProvider;
    private final Provider<IPastePicRender> pastePicRenderProvider;

    public ImagePasteFragment_MembersInjector(Provider<ImagePasteContract.Presenter> presenterProvider, Provider<IPastePicRender> pastePicRenderProvider) {
        this.presenterProvider = presenterProvider;
        this.pastePicRenderProvider = pastePicRenderProvider;
    }

    public static MembersInjector<ImagePasteFragment> create(Provider<ImagePasteContract.Presenter> presenterProvider, Provider<IPastePicRender> pastePicRenderProvider) {
        return new ImagePasteFragment_MembersInjector(presenterProvider, pastePicRenderProvider);
    }

    @Override
    public void injectMembers(ImagePasteFragment instance) {
        // A null fragment fails fast with a NullPointerException, and neither field is set.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The presenter is set before the renderer. Each get() runs on every injection, so any
        // sharing between fragments depends on how the providers are scoped.
        instance.presenter = presenterProvider.get();
        instance.pastePicRender = pastePicRenderProvider.get();
    }
}
