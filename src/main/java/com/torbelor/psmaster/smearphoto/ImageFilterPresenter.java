/*
 * Produces filtered versions of the target's current bitmap cache on demand and writes the chosen
 * one back to the target. selectFilter either shows a stored result from cacheByFilter or runs
 * loadFilter on an io thread and delivers the result on the main thread. apply writes the selected
 * cache through ITarget.setCurrent and closes the view. All subscriptions go into one
 * CompositeSubscription that destroy ends, and attachView has to be called before start,
 * selectFilter or apply, because each of them may use the view.
 */
package com.torbelor.psmaster.smearphoto;

import com.orhanobut.logger.Logger;
import com.torbelor.model.ps.BitmapCacheFileTarget;
import com.torbelor.model.ps.ITarget;
import com.torbelor.model.ps.imagefilter.ImageFilterImpl;
import com.torbelor.model.ps.imagefilter.ImageFilterType;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ImageFilterPresenter implements ImageFilterContract.Presenter {
    /**
     * Holds at most one result per filter type and is sized to the number of enum constants.
     * Results are kept for the presenter's whole life, so going back to a filter shows it again
     * without filtering again.
     */
    private final Map<ImageFilterType, BitmapCacheFileTarget.BitmapCache> cacheByFilter
            = new HashMap<>(ImageFilterType.values().length);

    private ImageFilterContract.View<BitmapCacheFileTarget.BitmapCache> view;
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private final Observable<ITarget<BitmapCacheFileTarget.BitmapCache>> targetObservable;

    /**
     * Last filter the user picked; it is null before start and after the picked filter failed to
     * load.
     */
    private ImageFilterType filterType;
    private final ImageFilterImpl filterImpl;

    public ImageFilterPresenter(Observable<ITarget<BitmapCacheFileTarget.BitmapCache>> targetObservable, ImageFilterImpl filterImpl) {
        this.targetObservable = targetObservable;
        this.filterImpl = filterImpl;
    }

    @Override
    public void apply() {
        // ORIGIN is the target's current image unchanged, so there is nothing to write and the
        // screen just closes.
        if (filterType == ImageFilterType.ORIGIN) {
            view.finish();
            return;
        }

        final BitmapCacheFileTarget.BitmapCache selectedCache = cacheByFilter.get(filterType);
        // Nothing happens while the selected filter is still loading, or after its load failed,
        // because no cache has been stored for it yet.
        if (selectedCache == null) {
            return;
        }

        view.showLoading(false);
        // Waits for the target from targetObservable, then replaces its current cache with the
        // selected one. The success action runs for each value setCurrent emits, hiding the
        // loading state and closing the view.
        subscriptions.add(targetObservable.flatMap(new Func1<ITarget<BitmapCacheFileTarget.BitmapCache>, Observable<Void>>() {
            @Override
            public Observable<Void> call(ITarget<BitmapCacheFileTarget.BitmapCache> target) {
                return target.setCurrent(selectedCache);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                view.hideLoading();
                view.finish();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                view.hideLoading();
                view.showToast(throwable.getMessage());
                Logger.t("ImageFilterPresenter").e(throwable, "Apply paste board");
            }
        }));
    }

    @Override
    public void start() {
        // Selecting ORIGIN loads and shows the unfiltered image first; filterType starts null, so
        // the early return in selectFilter does not skip this call.
        selectFilter(ImageFilterType.ORIGIN);
    }

    @Override
    public void destroy() {
        // Once this runs, a CompositeSubscription unsubscribes anything added to it later, so
        // later loads no longer deliver results to the view.
        subscriptions.unsubscribe();
    }

    /**
     * Each filtered case chains the same three steps. Example for THREE_D: targetObservable emits
     * the target, target.getCurrent() emits its cache, and filterImpl.filter(cache, THREE_D) emits
     * the filtered cache. ORIGIN stops after getCurrent.
     */
    private Observable<BitmapCacheFileTarget.BitmapCache> loadFilter(final ImageFilterType type) {
        switch (type) {
            case TIME_FLIES:
                return targetObservable.flatMap(new Func1<ITarget<BitmapCacheFileTarget.BitmapCache>, Observable<BitmapCacheFileTarget.BitmapCache>>() {
                    @Override
                    public Observable<BitmapCacheFileTarget.BitmapCache> call(ITarget<BitmapCacheFileTarget.BitmapCache> target) {
                        return target.getCurrent();
                    }
                }).flatMap(new Func1<BitmapCacheFileTarget.BitmapCache, Observable<BitmapCacheFileTarget.BitmapCache>>() {
                    @Override
                    public Observable<BitmapCacheFileTarget.BitmapCache> call(BitmapCacheFileTarget.BitmapCache bitmapCache) {
                        return filterImpl.filter(bitmapCache, ImageFilterType.TIME_FLIES);
                    }
                });

            case ORIGIN:
                return targetObservable.flatMap(new Func1<ITarget<BitmapCacheFileTarget.BitmapCache>, Observable<BitmapCacheFileTarget.BitmapCache>>() {
                    @Override
                    public Observable<BitmapCacheFileTarget.BitmapCache> call(ITarget<BitmapCacheFileTarget.BitmapCache> target) {
                        return target.getCurrent();
                    }
                });

            case THREE_D:
                return targetObservable.flatMap(new Func1<ITarget<BitmapCacheFileTarget.BitmapCache>, Observable<BitmapCacheFileTarget.BitmapCache>>() {
                    @Override
                    public Observable<BitmapCacheFileTarget.BitmapCache> call(ITarget<BitmapCacheFileTarget.BitmapCache> target) {
                        return target.getCurrent();
                    }
                }).flatMap(new Func1<BitmapCacheFileTarget.BitmapCache, Observable<BitmapCacheFileTarget.BitmapCache>>() {
                    @Override
                    public Observable<BitmapCacheFileTarget.BitmapCache> call(BitmapCacheFileTarget.BitmapCache bitmapCache) {
                        return filterImpl.filter(bitmapCache, ImageFilterType.THREE_D);
                    }
                });

            case GREEN_MULTIPLY:
                return targetObservable.flatMap(new Func1<ITarget<BitmapCacheFileTarget.BitmapCache>, Observable<BitmapCacheFileTarget.BitmapCache>>() {
                    @Override
                    public Observable<BitmapCacheFileTarget.BitmapCache> call(ITarget<BitmapCacheFileTarget.BitmapCache> target) {
                        return target.getCurrent();
                    }
                }).flatMap(new Func1<BitmapCacheFileTarget.BitmapCache, Observable<BitmapCacheFileTarget.BitmapCache>>() {
                    @Override
                    public Observable<BitmapCacheFileTarget.BitmapCache> call(BitmapCacheFileTarget.BitmapCache bitmapCache) {
                        return filterImpl.filter(bitmapCache, ImageFilterType.GREEN_MULTIPLY);
                    }
                });

            default:
                // Reached only by an enum constant that has no case here; a null type already
                // throws a NullPointerException at the switch itself.
                throw new IllegalStateException("Unknown ImageFilterType.");
        }
    }

    @Override
    public void selectFilter(final ImageFilterType type) {
        // Picking the current filter again does nothing, which also keeps a second load from
        // starting while the first is still pending.
        if (filterType == type) {
            return;
        }

        filterType = type;

        // A stored result is shown straight away, with no loading state and no subscription.
        BitmapCacheFileTarget.BitmapCache cache = cacheByFilter.get(type);
        if (cache != null) {
            view.showFilteredImage(cache, type);
            return;
        }

        view.showLoading(false);
        Subscription subscription =
                loadFilter(type)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<BitmapCacheFileTarget.BitmapCache>() {
                            @Override
                            public void call(final BitmapCacheFileTarget.BitmapCache filteredCache) {
                                // The result is stored even if the user has moved on to another
                                // filter meanwhile, so it shows at once if that filter is picked
                                // again.
                                cacheByFilter.put(type, filteredCache);

                                view.hideLoading();
                                // Example: pick THREE_D, then GREEN_MULTIPLY before THREE_D
                                // finishes. The THREE_D result is stored but not shown, and
                                // GREEN_MULTIPLY's own load updates the view.
                                if (filterType == type) {
                                    view.showFilteredImage(filteredCache, type);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                view.hideLoading();
                                if (filterType == type) {
                                    // Clearing filterType lets the user pick the same filter again
                                    // to retry instead of hitting the early return. apply then
                                    // does nothing, since no cache is stored under null.
                                    filterType = null;
                                }
                                view.showToast(throwable.getMessage());
                                Logger.t("ImageFilterPresenter").e(throwable, "Change filter.");
                            }
                        });

        // Tracking the subscription lets destroy stop a load that is still running when the screen
        // goes away.
        subscriptions.add(subscription);
    }

    @Override
    public void attachView(ImageFilterContract.View<BitmapCacheFileTarget.BitmapCache> view) {
        this.view = view;
    }
}
