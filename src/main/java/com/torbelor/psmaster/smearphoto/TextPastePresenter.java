/*
 * Coordinates the text paste screen: loads the target photo, sizes the paste board to fit the
 * view, and adds a centered text pic. It tracks the board's selection and finally applies the
 * board to the target. The call order is attachView, then start, then updateSize and apply, then
 * destroy. start creates the subscription set that updateSize and apply add to, and destroy
 * cancels that set and drops it. pic and pointSize hold the current selection and the fitted
 * canvas size between these calls.
 */
package com.torbelor.psmaster.smearphoto;

import android.app.Application;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.orhanobut.logger.Logger;
import com.torbelor.model.ps.BitmapCacheFileTarget;
import com.torbelor.model.ps.BuguaSize;
import com.torbelor.model.ps.IPastePic;
import com.torbelor.model.ps.IPastePicBoard;
import com.torbelor.model.ps.ITarget;
import com.torbelor.model.ps.ITextPastePic;
import com.torbelor.model.ps.PastePicFactory;
import com.torbelor.model.util.SizeUtil;
import com.torbelor.psmaster.R;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class TextPastePresenter implements TextPasteContract.Presenter {
    /**
     * Subscribed anew by start, updateSize and apply, each taking the current target from it.
     */
    private final Observable<ITarget<BitmapCacheFileTarget.BitmapCache>> targetObservable;
    private final IPastePicBoard board;
    private final PastePicFactory picFactory;
    private TextPasteContract.View<BitmapCacheFileTarget.BitmapCache> view;
    private CompositeSubscription subscriptions;
    /**
     * Set by each emission of the board's selection; null until the first one arrives.
     */
    @Nullable
    private ITextPastePic pic;
    private Application application;
    /**
     * Canvas size from the last updateSize; while null, createPicOnBoard skips centering the pic.
     */
    @Nullable
    private BuguaSize pointSize;

    public TextPastePresenter(Application application, Observable<ITarget<BitmapCacheFileTarget.BitmapCache>> targetObservable,
                              IPastePicBoard board, PastePicFactory picFactory) {
        this.application = application;
        this.targetObservable = targetObservable;
        this.board = board;
        this.picFactory = picFactory;
    }

    @Override
    public void apply() {
        // Applying runs on the io scheduler; the view leaves loading state on success, where it
        // finishes, and on failure, where the error is shown and logged.
        view.showLoading(false);
        subscriptions.add(targetObservable
                .flatMap(new Func1<ITarget<BitmapCacheFileTarget.BitmapCache>, Observable<Void>>() {
                    @Override
                    public Observable<Void> call(ITarget<BitmapCacheFileTarget.BitmapCache> target) {
                        return target.applyPasteBoard(board);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        view.hideLoading();
                        view.finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoading();
                        view.showError(throwable);
                        Logger.t("TextPastePresenter").e(throwable, "Apply paste board");
                    }
                }));
    }

    @Override
    public void start() {
        // Guard for the order attachView, then start; the subscriptions below call back into the
        // view.
        if (view == null) {
            throw new IllegalStateException("View cannot be null.");
        }
        // A new set per start, so destroy cancels everything started since, including later
        // updateSize and apply calls.
        subscriptions = new CompositeSubscription();
        Subscription subscription = targetObservable.flatMap(new Func1<ITarget<BitmapCacheFileTarget.BitmapCache>, Observable<BitmapCacheFileTarget.BitmapCache>>() {
            @Override
            public Observable<BitmapCacheFileTarget.BitmapCache> call(ITarget<BitmapCacheFileTarget.BitmapCache> target) {
                return target.getCurrent();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BitmapCacheFileTarget.BitmapCache>() {
                    @Override
                    public void call(BitmapCacheFileTarget.BitmapCache bitmapCache) {
                        view.showTargetBitmap(bitmapCache);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.e(throwable, "Load target bitmap.");
                    }
                });
        subscriptions.add(subscription);
        // No schedulers are set, so selection changes reach the view on whichever thread the board
        // emits them; each one is cast to ITextPastePic.
        Subscription picSubscription = board.observeSelection().subscribe(new Action1<IPastePic>() {
            @Override
            public void call(IPastePic pic) {
                TextPastePresenter.this.pic = (ITextPastePic) pic;
                view.showEmptyState();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                Logger.e(e, "Get current TextPastePic.");
            }
        });
        subscriptions.add(picSubscription);
    }

    @Override
    public void destroy() {
        // After this, start must run again before apply or updateSize can add work.
        subscriptions.unsubscribe();
        subscriptions = null;
    }

    @Override
    @Nullable
    public ITextPastePic getTextPastePic() {
        return pic;
    }

    @Override
    public void updateSize(@NonNull final BuguaSize size) {
        subscriptions.add(targetObservable
                .flatMap(new Func1<ITarget<BitmapCacheFileTarget.BitmapCache>, Observable<BitmapCacheFileTarget.BitmapCache>>() {
                    @Override
                    public Observable<BitmapCacheFileTarget.BitmapCache> call(ITarget<BitmapCacheFileTarget.BitmapCache> target) {
                        return target.getCurrent();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BitmapCacheFileTarget.BitmapCache>() {
                    @Override
                    public void call(BitmapCacheFileTarget.BitmapCache bitmapCache) {
                        // Fits the first frame's dimensions into the container size; the result
                        // sizes the board canvas and the view, and a new pic is added for each
                        // emission.
                        Bitmap bitmap = bitmapCache.getFirstFrame();
                        BuguaSize imageSize = new BuguaSize(bitmap.getWidth(), bitmap.getHeight());
                        pointSize = SizeUtil.scaleToFit(imageSize, size);
                        board.setCanvasSize(pointSize);
                        view.setSize(pointSize);
                        createPicOnBoard();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.e(throwable, "Get target size.");
                    }
                }));
    }

    @Override
    public void attachView(TextPasteContract.View<BitmapCacheFileTarget.BitmapCache> view) {
        this.view = view;
    }

    /**
     * The text size and stroke width come from dimension resources in pixels. Example: pointSize
     * 600 x 400 moves the new pic to (300, 200), the canvas center. The pic is selected and added
     * to the board, then the view redraws.
     */
    public void createPicOnBoard() {
        Resources resources = application.getResources();
        ITextPastePic pastePic = picFactory.createTextPic(board,
                resources.getDimensionPixelSize(R.dimen.text_paste_size),
                resources.getDimensionPixelSize(R.dimen.text_stroke_width), false);
        if (pointSize != null) {
            pastePic.move(pointSize.getWidth() / 2, pointSize.getHeight() / 2);
        }
        pastePic.setSelected(true);
        board.add(pastePic);
        view.hideToolbar();
    }
}
