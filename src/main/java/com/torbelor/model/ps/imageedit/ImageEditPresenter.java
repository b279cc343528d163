/*
 * Drives the image edit screen. It loads the current bitmap from targetSource off the main thread,
 * shows it at a display size computed from the container, and keeps an ImageCropScope in that
 * display space. Crop gestures from the view go to the scope, and each change is pushed back
 * through notifyCropChanged. rotate and flipHorizontal replace the bitmap on a computation thread
 * and then rebuild the scope; save scales the crop back to bitmap pixels for the target's
 * applyEdit. cropScope stays null until updateCrop first runs, so loadImage must succeed before
 * any crop call.
 */
package com.torbelor.model.ps.imageedit;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.orhanobut.logger.Logger;
import com.torbelor.buguabase.fragmework.BasePresenter;
import com.torbelor.model.file.FileManager;
import com.torbelor.model.ps.BitmapCacheFileTarget;
import com.torbelor.model.ps.BuguaPoint;
import com.torbelor.model.ps.BuguaSize;
import com.torbelor.model.ps.ITarget;
import com.torbelor.model.util.SizeUtil;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ImageEditPresenter extends BasePresenter<ImageEditContract.View> implements ImageEditContract.Presenter {
    /**
     * Source of the edit target; loadImage and save each subscribe to it separately.
     */
    private final Observable<ITarget<BitmapCacheFileTarget.BitmapCache>> targetSource;

    private ImageCropScope cropScope;
    /**
     * Minimum crop size handed to each new ImageCropScope.
     */
    private BuguaSize boundSize = new BuguaSize(0, 0);
    /**
     * Display size of the bitmap; crop coordinates live in this space. It is updated in place, and
     * the scope built from it holds this same instance.
     */
    private BuguaSize imageSize = new BuguaSize(0, 0);
    // 裁剪图片容器尺寸
    private BuguaSize containerSize;
    // 当前编辑的图片
    private Bitmap bitmap;

    /**
     * Set to O on each load and advanced one step per rotate call.
     */
    private Rotate rotation;

    /**
     * Counts quarter turns in declared order; four rotate calls return to O.
     */
    private enum Rotate{
        O,
        NINE_O,
        ONE_EIGHT_O,
        TWO_SEVEN_O
    }

    @Inject
    public ImageEditPresenter(Observable<ITarget<BitmapCacheFileTarget.BitmapCache>> targetSource,
                              FileManager fileManager) {
        this.targetSource = targetSource;
    }

    private void updateCrop() {
        // Runs after every bitmap change and needs bitmap and containerSize set. It recomputes the
        // display size, then builds a new scope that selects the whole image with no ratio lock,
        // discarding the previous box and lock.
        BuguaSize _imageSize = SizeUtil.scaleToFit(
                new BuguaSize(bitmap.getWidth(), bitmap.getHeight()), containerSize);
        imageSize.setWidth(_imageSize.getWidth());
        imageSize.setHeight(_imageSize.getHeight());
        cropScope = new ImageCropScope(imageSize, boundSize);
        view.setImageSize(_imageSize);
        view.showBitmap(bitmap);
    }

    private void notifyCropChanged() {
        // Right and bottom are sent as insets. Example: with an image 500 wide and crop right at
        // 450, the view receives 50.
        view.setCropRect(cropScope.getLeft(), cropScope.getTop(), imageSize.getWidth() - cropScope.getRight(), imageSize.getHeight() - cropScope.getBottom());
    }

    @Override
    public void save() {
        view.showLoading(false);
        targetSource
                .flatMap(new Func1<ITarget<BitmapCacheFileTarget.BitmapCache>, Observable<Void>>() {
                    @Override
                    public Observable<Void> call(ITarget<BitmapCacheFileTarget.BitmapCache> cacheFileTarget) {
                        // Crop values are in display space; multiplying by bitmap width over
                        // display width maps them to bitmap pixels. Example: a bitmap 2000 wide
                        // shown at 500 gives 4, so left 25 becomes 100.
                        float scaleRatio = (float) bitmap.getWidth() / imageSize.getWidth();
                        BuguaPoint point = new BuguaPoint(Math.round(
                                cropScope.getLeft() * scaleRatio),
                                Math.round(cropScope.getTop() * scaleRatio));
                        BuguaSize buguaSize = new BuguaSize(
                                Math.round((cropScope.getRight() - cropScope.getLeft()) * scaleRatio),
                                Math.round((cropScope.getBottom() - cropScope.getTop()) * scaleRatio));
                        return cacheFileTarget.applyEdit(bitmap, point, buguaSize);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void o) {
                        view.hideLoading();
                        view.close();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the error is shown and logged, and the screen still closes.
                        view.showError(throwable);
                        Logger.t("ImageEditPresenter").e(throwable, "");
                        view.hideLoading();
                        view.close();
                    }
                });
    }

    @Override
    public void setBoundSize(BuguaSize buguaSize) {
        // Only scopes built after this call see the new size, since updateCrop passes whatever
        // reference is current then.
        boundSize = buguaSize;
    }

    @Override
    public void destroy() {

    }

    @Override
    public void loadImage(BuguaSize containerSize) {
        // Stored before subscribing because updateCrop reads it when the bitmap arrives.
        this.containerSize = containerSize;
        targetSource
                .flatMap(new Func1<ITarget<BitmapCacheFileTarget.BitmapCache>, Observable<BitmapCacheFileTarget.BitmapCache>>() {
                    @Override
                    public Observable<BitmapCacheFileTarget.BitmapCache> call(ITarget<BitmapCacheFileTarget.BitmapCache> cacheFileTarget) {
                        return cacheFileTarget.getCurrent();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BitmapCacheFileTarget.BitmapCache>() {
                    @Override
                    public void call(BitmapCacheFileTarget.BitmapCache cache) {
                        // Only the first frame is edited, and a fresh load restarts the rotation
                        // count.
                        bitmap = cache.getFirstFrame();
                        rotation = Rotate.O;
                        updateCrop();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.showError(throwable);
                        // A load failure closes the screen, since there is no bitmap to edit.
                        view.close();
                    }
                });
    }

    @Override
    public void flipHorizontal() {
        view.showLoading(false);
        Observable.defer(new Func0<Observable<Void>>() {
            @Override
            public Observable<Void> call() {
                // A scale of -1 on x mirrors left to right. The new bitmap replaces the field on
                // the computation thread before the main-thread callback reads it.
                Matrix matrix = new Matrix();
                matrix.setScale(-1, 1);
                bitmap = Bitmap.createBitmap(
                        bitmap,
                        0,
                        0,
                        bitmap.getWidth(),
                        bitmap.getHeight(), matrix, false);
                return Observable.just(null);
            }
        }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        view.refreshImage();
                        view.hideLoading();
                        updateCrop();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoading();
                        Logger.t("ImageEditPresenter").e(throwable, "");
                        view.showError(throwable);
                    }
                });
    }

    @Override
    public void rotate() {
        view.showLoading(false);
        Observable.defer(new Func0<Observable<Void>>() {
            @Override
            public Observable<Void> call() {
                Matrix matrix = new Matrix();
                // Each call turns the bitmap 90 degrees counterclockwise and advances rotation one
                // step. Width and height swap, so updateCrop recomputes the display size.
                matrix.postRotate(-90);
                switch (rotation) {
                    case O:
                        rotation = Rotate.NINE_O;
                        break;
                    case NINE_O:
                        rotation = Rotate.ONE_EIGHT_O;
                        break;
                    case ONE_EIGHT_O:
                        rotation = Rotate.TWO_SEVEN_O;
                        break;
                    case TWO_SEVEN_O:
                        rotation = Rotate.O;
                        break;
                }
                bitmap = Bitmap.createBitmap(
                        bitmap,
                        0,
                        0,
                        bitmap.getWidth(),
                        bitmap.getHeight(), matrix, true);
                return Observable.just(null);
            }
        }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        view.refreshImage();
                        view.hideLoading();
                        updateCrop();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoading();
                        Logger.t("ImageEditPresenter").e(throwable, "");
                        view.showError(throwable);
                    }
                });
    }

    @Override
    public void setScopeType(ImageCropScope.ScopeType scopeType) {
        // The new ratio recenters the box before the view is told.
        cropScope.setScopeType(scopeType);
        notifyCropChanged();
    }

    @Override
    public void dragCropBar(ImageCropScope.OperateBar operateBar, int horizontalChange, int verticalChange) {
        // Each gesture step is applied to the scope, and the clamped result goes straight back to
        // the view.
        cropScope.drag(operateBar, horizontalChange, verticalChange);
        notifyCropChanged();
    }

    @Override
    public void moveCropBy(int horizontalChange, int verticalChange) {
        cropScope.moveBy(horizontalChange, verticalChange);
        notifyCropChanged();
    }

    @Override
    public void cancel() {
        // Closes the screen without calling applyEdit.
        view.close();
    }
}
