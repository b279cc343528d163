/*
 * Builds FaceMorphPresenter from a HamProcessing provider and a FileManager provider. Every get
 * creates a new presenter.
 */
package com.torbelor.psmaster.facemorph;

import com.torbelor.model.file.FileManager;
import com.ster.animal.morph.HamProcessing;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FaceMorphPresenter_Factory implements Factory<FaceMorphPresenter> {
  private final Provider<HamProcessing> hamProcessingProvider;

  private final Provider<FileManager> fileManagerProvider;

  public FaceMorphPresenter_Factory(
      Provider<HamProcessing> hamProcessingProvider, Provider<FileManager> fileManagerProvider) {
    this.hamProcessingProvider = hamProcessingProvider;
    this.fileManagerProvider = fileManagerProvider;
  }

  @Override
  public FaceMorphPresenter get() {
    // Arguments follow the constructor order: HamProcessing first, then FileManager.
    return new FaceMorphPresenter(hamProcessingProvider.get(), fileManagerProvider.get());
  }

  public static Factory<FaceMorphPresenter> create(
      Provider<HamProcessing> hamProcessingProvider, Provider<FileManager> fileManagerProvider) {
    // Same as the constructor.
    return new FaceMorphPresenter_Factory(hamProcessingProvider, fileManagerProvider);
  }
}
