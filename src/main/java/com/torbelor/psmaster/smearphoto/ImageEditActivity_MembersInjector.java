/*
 * Fills an ImageEditActivity's presenter field from a Provider, so the activity gets its
 * ImageEditContract.Presenter without building one itself.
 */
package com.torbelor.psmaster.smearphoto;

import com.torbelor.model.ps.imageedit.ImageEditContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageEditActivity_MembersInjector implements MembersInjector<ImageEditActivity> {
    private final Provider<ImageEditContract.Presenter> presenterProvider;

    public ImageEditActivity_MembersInjector(Provider<ImageEditContract.Presenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ImageEditActivity> create(Provider<ImageEditContract.Presenter> presenterProvider) {
        return new ImageEditActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ImageEditActivity instance) {
        if (instance == null) {
            // A null target fails at once with a NullPointerException, so nothing is
            // half-injected.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get() is called on every injection, so whether two activities share a presenter depends
        // on how the provider is scoped.
        instance.presenter = presenterProvider.get();
    }
}
