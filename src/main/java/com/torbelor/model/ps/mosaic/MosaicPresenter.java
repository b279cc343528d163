/*
 * Drives the mosaic editor. loadImage reads the first frame of the current target image, builds a
 * mosaic copy with IBitmapMosaic and hands both bitmaps to the view. Touch strokes flow through
 * startPath, continuePath and finishPath into the paths list. undo, redo and cancelPath move
 * strokes between paths and undonePaths, then rebuild the view's path set. save writes the view's
 * cover bitmap back through the target and closes the screen. Image work is subscribed on the io
 * scheduler and observed on the main thread, and every subscription goes through addSubscription.
 */
package com.torbelor.model.ps.mosaic;

import android.graphics.Bitmap;
import android.graphics.Path;

import com.orhanobut.logger.Logger;
import com.torbelor.buguabase.fragmework.BasePresenter;
import com.torbelor.model.image.IBitmapMosaic;
import com.torbelor.model.ps.BitmapCacheFileTarget;
import com.torbelor.model.ps.BuguaSize;
import com.torbelor.model.ps.ITarget;
import com.torbelor.model.util.SizeUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MosaicPresenter extends BasePresenter<MosaicContract.View> implements
        MosaicContract.Presenter {
    private Bitmap sourceBitmap;
    private Bitmap resultBitmap;
    private MosaicContract.PathSizeEnum pathSize = MosaicContract.PathSizeEnum.SIZE3;
    private MosaicContract.PathType pathType = MosaicContract.PathType.PEN;
    /**
     * Strokes currently shown, oldest first; undo removes the last one.
     */
    private List<MosaicContract.MosaicPath> paths = new ArrayList<>();
    /**
     * Stack of undone strokes: redo pops from its end, and finishPath empties it.
     */
    private List<MosaicContract.MosaicPath> undonePaths = new ArrayList<>();
    private final Observable<ITarget<BitmapCacheFileTarget.BitmapCache>> targetObservable;
    private final IBitmapMosaic bitmapMosaic;

    // 当前正在绘制的path
    private MosaicContract.MosaicPath currentPath;

    /**
     * Enables undo when any stroke is shown and redo when any undone stroke remains.
     */
    private void updateButtons() {
        view.setUndoEnabled(paths.size() > 0);
        view.setRedoEnabled(undonePaths.size() > 0);
    }

    @Override
    public void startPath(float x, float y) {
        Path path = new Path();
        path.moveTo(x, y);
        currentPath = MosaicContract.MosaicPath.create(path, pathType, pathSize, view.getPenWidth());
        // The stroke joins paths as soon as it begins, which lets cancelPath take it back out. Its
        // pen width is captured here, so a size change mid-stroke does not alter it.
        paths.add(currentPath);
        view.updatePath(currentPath);
        view.redraw();
    }

    @Override
    public void undo() {
        if (paths.size() == 0) {
            return;
        }

        MosaicContract.MosaicPath path = paths.remove(paths.size() - 1);
        undonePaths.add(path);

        // The view can only add paths, so after one is removed the view is cleared and every
        // remaining stroke is replayed in order before a single redraw.
        view.clearPaths();

        for (MosaicContract.MosaicPath remainPath : paths) {
            view.updatePath(remainPath);
        }

        view.redraw();

        updateButtons();
    }

    @Inject public MosaicPresenter(Observable<ITarget<BitmapCacheFileTarget.BitmapCache>> targetObservable,
                            IBitmapMosaic bitmapMosaic) {
        this.targetObservable = targetObservable;
        this.bitmapMosaic = bitmapMosaic;
    }

    /**
     * 加载图片并生成马赛克图片
     */
    @Override
    public void loadImage() {
        view.showLoading(false);
        view.setPathSize(pathSize);
        view.setPathType(pathType);

        addSubscription(targetObservable.flatMap(new Func1<ITarget<BitmapCacheFileTarget.BitmapCache>, Observable<BitmapCacheFileTarget.BitmapCache>>() {
            @Override
            public Observable<BitmapCacheFileTarget.BitmapCache> call(ITarget<BitmapCacheFileTarget.BitmapCache> bitmapCacheFileTarget) {
                return bitmapCacheFileTarget.getCurrent();
            }
        }).flatMap(new Func1<BitmapCacheFileTarget.BitmapCache, Observable<Bitmap[]>>() {
            @Override
            public Observable<Bitmap[]> call(BitmapCacheFileTarget.BitmapCache bitmapCache) {
                sourceBitmap = bitmapCache.getFirstFrame();

                int width = sourceBitmap.getWidth();

                // 马赛克块的边长，宽度大于30像素时横向约为30块
                int sampleSize = width > 30 ? width / 30 : 1;

                resultBitmap = bitmapMosaic.mosaic(sourceBitmap, sampleSize);

                return Observable.just(new Bitmap[]{sourceBitmap, resultBitmap});
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Bitmap[]>() {
            @Override
            public void call(Bitmap[] bitmaps) {
                view.hideLoading();

                // Index 0 is the source and index 1 is the mosaic result, matching the array built
                // above.
                view.showBitmaps(bitmaps[0], bitmaps[1]);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                view.hideLoading();

                Logger.t("MosaicPresenter").e(throwable, "");

                view.showError(throwable);
            }
        }));
    }

    @Override
    public void cancelPath() {
        // Removes currentPath from paths by equals. If currentPath is null or already gone, the
        // list stays the same, but the view is still rebuilt.
        paths.remove(currentPath);
        view.clearPaths();

        for (MosaicContract.MosaicPath path : paths) {
            view.updatePath(path);
        }

        view.redraw();

        updateButtons();
    }

    @Override
    public void redo() {
        if (undonePaths.size() == 0) {
            return;
        }

        // Pops the newest undone stroke back onto the end of paths, so undo followed by redo
        // restores the original order.
        paths.add(undonePaths.remove(undonePaths.size() - 1));

        view.clearPaths();

        for (MosaicContract.MosaicPath pathToDraw : paths) {
            view.updatePath(pathToDraw);
        }

        view.redraw();

        updateButtons();
    }

    private BuguaSize canvasSize;

    @Override
    public void setCanvasSize(BuguaSize targetCanvasSize) {
        addSubscription(targetObservable.flatMap(new Func1<ITarget<BitmapCacheFileTarget.BitmapCache>, Observable<BitmapCacheFileTarget.BitmapCache>>() {
            @Override
            public Observable<BitmapCacheFileTarget.BitmapCache> call(ITarget<BitmapCacheFileTarget.BitmapCache> bitmapCacheFileTarget) {
                return bitmapCacheFileTarget.getCurrent();
            }
        }).map(new Func1<BitmapCacheFileTarget.BitmapCache, BuguaSize>() {
            @Override
            public BuguaSize call(BitmapCacheFileTarget.BitmapCache bitmapCache) {
                Bitmap bitmap = bitmapCache.getFirstFrame();
                BuguaSize realSize = new BuguaSize(bitmap.getWidth(), bitmap.getHeight());
                // The fitted size is kept in canvasSize and also sent to the view. On any error
                // the screen closes before the error is shown.
                canvasSize = SizeUtil.fitSize(realSize, targetCanvasSize);
                return canvasSize;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BuguaSize>() {
            @Override
            public void call(BuguaSize size) {
                view.showCanvasSize(size);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                view.close();
                view.showError(throwable);
            }
        }));
    }

    @Override
    public void setPathSize(MosaicContract.PathSizeEnum pathSize) {
        // Repeated values are ignored, so the view hears only real changes. The new size applies
        // from the next startPath, since existing strokes keep their own.
        if (pathSize != this.pathSize) {
            this.pathSize = pathSize;
            view.setPathSize(pathSize);
        }
    }

    @Override
    public void setPathType(MosaicContract.PathType pathType) {
        if (this.pathType != pathType) {
            this.pathType = pathType;
            view.setPathType(pathType);
        }
    }

    @Override
    public void save() {
        // paths为空时无需保存，直接关闭
        if (paths.size() == 0) {
            view.close();
            return;
        }

        view.showLoading(false);

        addSubscription(targetObservable.flatMap(new Func1<ITarget<BitmapCacheFileTarget.BitmapCache>, Observable<Void>>() {
            @Override
            public Observable<Void> call(ITarget<BitmapCacheFileTarget.BitmapCache> bitmapTarget) {
                // The cover bitmap is read from the view when the target emits. On success the
                // screen closes; on failure it stays open with the error shown.
                return bitmapTarget.applyCoverBitmap(view.getCoverBitmap());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void v) {
                view.hideLoading();
                view.close();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                view.hideLoading();
                view.showError(throwable);
            }
        }));
    }

    @Override
    public void continuePath(float x, float y) {
        // Needs an earlier startPath; before that currentPath is null and this throws
        // NullPointerException.
        currentPath.getPath().lineTo(x, y);
        view.updatePath(currentPath);
        view.redraw();
    }

    @Override
    public void finishPath(float x, float y) {
        currentPath.getPath().lineTo(x, y);
        view.updatePath(currentPath);
        // 点击了撤销，然后又画了新的，之前撤销的就不能再恢复了
        undonePaths.clear();

        // Runs after the undo stack is cleared, so the redo button turns off once a new stroke
        // ends.
        updateButtons();

        view.redraw();
    }
}
