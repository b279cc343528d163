/*
 * Fills FaceCaptureFragment's two injected fields from their providers. Each injectMembers call
 * asks every provider anew, so whether values are shared depends on the providers.
 */
package com.torbelor.psmaster.face;

import com.torbelor.model.imagepicker.INextIntent;
import com.torbelor.model.template.FaceCapturePresenter;
import dagger.MembersInjector;
import javax.inject.Provider;
import rx.Observable;

public final class FaceCaptureFragment_MembersInjector implements MembersInjector<FaceCaptureFragment> {
  private final Provider<Observable<FaceCapturePresenter>> presenterObservableProvider;

  private final Provider<INextIntent> nextIntentProvider;

  public FaceCaptureFragment_MembersInjector(
      Provider<Observable<FaceCapturePresenter>> presenterObservableProvider,
      Provider<INextIntent> nextIntentProvider) {
    this.presenterObservableProvider = presenterObservableProvider;
    this.nextIntentProvider = nextIntentProvider;
  }

  public static MembersInjector<FaceCaptureFragment> create(
      Provider<Observable<FaceCapturePresenter>> presenterObservableProvider,
      Provider<INextIntent> nextIntentProvider) {
    return new FaceCaptureFragment_MembersInjector(presenterObservableProvider, nextIntentProvider);
  }

  @Override
  public void injectMembers(FaceCaptureFragment instance) {
    // A null target fails at once with a clear message, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenterObservable = presenterObservableProvider.get();
    // The fragment marks this field @Nullable, so the provider may yield null and the field is
    // simply set to null.
    instance.nextIntent = nextIntentProvider.get();
  }
}
