/*
 * Drives a freehand pen editor where touch events grow Path strokes on the view, undo and redo
 * move strokes between two lists, and save applies a captured bitmap to the editing target. The
 * current frame comes from targetObservable, read on the io scheduler and delivered on the main
 * thread. It feeds both the display in start and the canvas sizing in setContainerSize.
 * updateButtons syncs the undo and redo buttons after start, touch-up, cancel, undo and redo.
 */
package com.torbelor.model.ps.pen;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Path;

import com.orhanobut.logger.Logger;
import com.torbelor.buguabase.fragmework.BasePresenter;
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

/**
 * 画过的路径作为撤销栈，撤销的路径作为重做栈；画板通过清空后重画所有路径来刷新
 */
public class PenPresenter extends BasePresenter<PenContract.View> implements PenContract.Presenter {
    /**
     * Emits the editing target. Loading the frame and saving each subscribe to it separately.
     */
    private final Observable<ITarget<BitmapCacheFileTarget.BitmapCache>> targetObservable;
    private final List<PenContract.PenPath> paths = new ArrayList<>();
    private final List<PenContract.PenPath> undonePaths = new ArrayList<>();
    /**
     * These defaults apply to strokes begun from now on, and start pushes both values to the view.
     */
    private PenContract.PathSizeEnum pathSize = PenContract.PathSizeEnum.SIZE3;
    private int penColor = Color.RED;
    // 当前正在画的路径
    private PenContract.PenPath currentPath;

    @Inject
    public PenPresenter(Observable<ITarget<BitmapCacheFileTarget.BitmapCache>> targetObservable) {
        this.targetObservable = targetObservable;
    }

    @Override
    public void start() {
        view.setPathSize(pathSize);
        view.setPenColor(penColor);
        updateButtons();
        view.showLoading(false);
        // Loading is shown before subscribing so the indicator covers the io read, and both
        // outcomes hide it again.
        addSubscription(loadFirstFrame()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Bitmap>() {
                    @Override
                    public void call(Bitmap bitmap) {
                        view.hideLoading();
                        view.showBitmap(bitmap);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoading();
                        Logger.t("PenPresenter").e(throwable, "");
                        view.showError(throwable);
                    }
                }));
    }

    /**
     * Maps the target to its current cache and then to that cache's first frame. It sets no
     * schedulers itself, so each caller chooses them.
     */
    private Observable<Bitmap> loadFirstFrame() {
        return targetObservable.flatMap(new Func1<ITarget<BitmapCacheFileTarget.BitmapCache>, Observable<BitmapCacheFileTarget.BitmapCache>>() {
            @Override
            public Observable<BitmapCacheFileTarget.BitmapCache> call(ITarget<BitmapCacheFileTarget.BitmapCache> target) {
                return target.getCurrent();
            }
        }).map(new Func1<BitmapCacheFileTarget.BitmapCache, Bitmap>() {
            @Override
            public Bitmap call(BitmapCacheFileTarget.BitmapCache cache) {
                return cache.getFirstFrame();
            }
        });
    }

    @Override
    public void setContainerSize(final BuguaSize containerSize) {
        // The error path closes the view, because without a canvas size there is nothing to draw
        // on.
        addSubscription(loadFirstFrame()
                .map(new Func1<Bitmap, BuguaSize>() {
                    @Override
                    public BuguaSize call(Bitmap bitmap) {
                        // The canvas size comes from the frame's pixel dimensions and the
                        // container size, through SizeUtil.fitSize.
                        return SizeUtil.fitSize(new BuguaSize(bitmap.getWidth(), bitmap.getHeight()), containerSize);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BuguaSize>() {
                    @Override
                    public void call(BuguaSize size) {
                        view.setCanvasSize(size);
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
    public void onTouchDown(float x, float y) {
        Path path = new Path();
        path.moveTo(x, y);
        // Size, scale factor and colour are passed in now, so a later selectColor or
        // selectPathSize leaves this stroke unchanged.
        currentPath = new PenContract.PenPath(path, pathSize, view.getScaleFactor(), penColor);
        // The stroke is added at touch-down rather than touch-up, so a redraw during the stroke
        // still includes the partial line.
        paths.add(currentPath);
        view.drawPath(currentPath);
    }

    @Override
    public void onTouchMove(float x, float y) {
        // Moves with no open stroke are ignored, for example after touch-up or cancel, or when no
        // down came first.
        if (currentPath == null) {
            return;
        }
        currentPath.getPath().lineTo(x, y);
        view.drawPath(currentPath);
    }

    @Override
    public void onTouchUp(float x, float y) {
        if (currentPath == null) {
            return;
        }
        currentPath.getPath().lineTo(x, y);
        view.drawPath(currentPath);
        // Clearing the open stroke here turns later moves without a new touch-down into no-ops.
        currentPath = null;
        // 画了新的路径，之前撤销的不能再恢复
        undonePaths.clear();
        updateButtons();
    }

    @Override
    public void onTouchCancel() {
        // The partial stroke was already drawn, so it is removed and the rest is redrawn.
        // undonePaths is left as is, so redo stays available. With no open stroke, remove(null)
        // matches nothing, because every path added to the list is non-null.
        paths.remove(currentPath);
        currentPath = null;
        redrawPaths();
        updateButtons();
    }

    @Override
    public void selectColor(int color) {
        penColor = color;
        view.setPenColor(color);
    }

    @Override
    public void selectPathSize(PenContract.PathSizeEnum pathSize) {
        // Skips the view update when this size is already selected.
        if (this.pathSize != pathSize) {
            this.pathSize = pathSize;
            view.setPathSize(pathSize);
        }
    }

    @Override
    public void undo() {
        if (paths.isEmpty()) {
            return;
        }
        // Example: paths [A, B] become [A] and undonePaths becomes [B]. A redo then restores [A,
        // B].
        undonePaths.add(paths.remove(paths.size() - 1));
        redrawPaths();
        updateButtons();
    }

    @Override
    public void redo() {
        if (undonePaths.isEmpty()) {
            return;
        }
        paths.add(undonePaths.remove(undonePaths.size() - 1));
        redrawPaths();
        updateButtons();
    }

    @Override
    public void save() {
        // 没有画任何路径时直接关闭
        if (paths.isEmpty()) {
            // On this path there is no target call and no loading indicator.
            view.close();
            return;
        }

        view.showLoading(false);
        // The bitmap is captured on the calling thread before the chain moves to io.
        final Bitmap cover = view.captureBitmap();
        addSubscription(targetObservable.flatMap(new Func1<ITarget<BitmapCacheFileTarget.BitmapCache>, Observable<Void>>() {
            @Override
            public Observable<Void> call(ITarget<BitmapCacheFileTarget.BitmapCache> target) {
                return target.applyCoverBitmap(cover);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                view.hideLoading();
                // The view closes only after the cover is applied. On error it stays open with the
                // error shown.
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

    private void redrawPaths() {
        // Clearing first and then replaying from oldest to newest keeps later strokes painted over
        // earlier ones.
        view.resetPaths();
        for (PenContract.PenPath path : paths) {
            view.drawPath(path);
        }
    }

    private void updateButtons() {
        // Undo is enabled whenever any stroke exists, and redo whenever any undone stroke remains.
        view.setUndoEnabled(!paths.isEmpty());
        view.setRedoEnabled(!undonePaths.isEmpty());
    }
}
