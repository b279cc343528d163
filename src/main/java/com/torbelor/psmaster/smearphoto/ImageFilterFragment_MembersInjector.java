/*
 * Gives an ImageFilterFragment its presenter by reading a Provider and writing the presenter
 * field, which must stay visible within the package for this assignment to compile.
 */
package com.torbelor.psmaster.smearphoto;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageFilterFragment_MembersInjector implements MembersInjector<ImageFilterFragment> {
    private final Provider<ImageFilterContract.Presenter> presenterProvider;

    public ImageFilterFragment_MembersInjector(Provider<ImageFilterContract.Presenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ImageFilterFragment> create(Provider<ImageFilterContract.Presenter> presenterProvider) {
        return new ImageFilterFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ImageFilterFragment instance) {
        // A null fragment fails fast with a NullPointerException instead of being skipped.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call asks the provider again, so a fragment that is recreated and injected again
        // gets whatever instance the provider returns then.
        instance.presenter = presenterProvider.get();
    }
}
