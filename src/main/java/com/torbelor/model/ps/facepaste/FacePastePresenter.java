/*
 * Presenter for face pasting. start loads face categories from the server and puts recent faces
 * first. setContainerSize scales the target's first frame, or the smeared canvas once shown, and
 * blurs it for smearing. downloadItem fetches a face, then pasteItem centers it on the shared
 * board. apply sends the canvas bitmap and the board to the target and closes the view. Work runs
 * on the io scheduler and results return on the main thread. Every subscription is registered with
 * addSubscription.
 */
package com.torbelor.model.ps.facepaste;

import android.app.Application;
import android.graphics.Bitmap;

import com.facebook.common.util.UriUtil;
import com.orhanobut.logger.Logger;
import com.torbelor.buguabase.fragmework.BasePresenter;
import com.torbelor.buguabase.util.SharedPrefsWrapperFactory;
import com.torbelor.buguabase.webfile.BuguaDownloadTask;
import com.torbelor.buguabase.webfile.IBuguaDownloadManager;
import com.torbelor.buguabase.webfile.WebFilePriority;
import com.torbelor.buguabase.webfile.WebFileStatus;
import com.torbelor.model.R;
import com.torbelor.model.file.FileManager;
import com.torbelor.model.image.IBitmapBlur;
import com.torbelor.model.network.ApiService;
import com.torbelor.model.network.BuguaServerError;
import com.torbelor.model.ps.BitmapCacheFileTarget;
import com.torbelor.model.ps.BuguaPoint;
import com.torbelor.model.ps.BuguaSize;
import com.torbelor.model.ps.IPastePic;
import com.torbelor.model.ps.IPastePicBoard;
import com.torbelor.model.ps.ITarget;
import com.torbelor.model.ps.PastePicFactory;
import com.torbelor.model.ps.imagepaste.IImagePasteInitLocation;
import com.torbelor.model.ps.imagepaste.PasteItem;
import com.torbelor.model.ps.imagepaste.PasteSection;
import com.torbelor.model.util.SizeUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 贴脸：在原图上涂抹模糊掉原来的脸，再贴上库里的脸，最后合成到涂抹目标上
 */
public class FacePastePresenter extends BasePresenter<FacePasteContract.View>
        implements FacePasteContract.Presenter {
    private final Application application;
    /**
     * Source of the editing target; setContainerSize reads frames from it and apply writes the
     * result back through it.
     */
    private final Observable<ITarget<BitmapCacheFileTarget.BitmapCache>> targetObservable;
    /**
     * Board holding the pasted faces, shared by pasteItem, clear and apply.
     */
    private final IPastePicBoard board;
    private final IFacePasteService facePasteService;
    private final IBuguaDownloadManager downloadManager;
    private final FileManager fileManager;
    private final IBitmapBlur bitmapBlur;
    private final PastePicFactory picFactory;
    private final IImagePasteInitLocation initLocation;
    private final IRecentFacePaste recentFacePaste;
    // 已显示过原图后，换容器大小时从涂抹后的图开始，涂抹不丢失
    private boolean shown;

    @Inject
    public FacePastePresenter(Application application,
                              Observable<ITarget<BitmapCacheFileTarget.BitmapCache>> targetObservable,
                              IPastePicBoard board, ApiService apiService,
                              IFacePasteService facePasteService, IBuguaDownloadManager downloadManager,
                              SharedPrefsWrapperFactory prefsWrapperFactory, FileManager fileManager,
                              IBitmapBlur bitmapBlur, PastePicFactory picFactory,
                              IImagePasteInitLocation initLocation, IRecentFacePaste recentFacePaste) {
        this.application = application;
        this.targetObservable = targetObservable;
        this.board = board;
        this.facePasteService = facePasteService;
        this.downloadManager = downloadManager;
        this.fileManager = fileManager;
        this.bitmapBlur = bitmapBlur;
        this.picFactory = picFactory;
        this.initLocation = initLocation;
        this.recentFacePaste = recentFacePaste;
    }

    /**
     * 载入脸的分组，最近使用的脸放在最前面
     */
    @Override
    public void start() {
        addSubscription(facePasteService.getAllFacePasteData()
                .map(new Func1<FacePasteDataResponse, List<PasteSection>>() {
                    @Override
                    public List<PasteSection> call(FacePasteDataResponse response) {
                        // Throwing inside map sends the server's message to the error callback,
                        // which shows it on the view.
                        if (!response.isOk()) {
                            throw new BuguaServerError(response.getMessage());
                        }
                        // Copied into an ArrayList so a section can be inserted at index 0
                        // whatever list type the response holds.
                        List<PasteSection> sections = new ArrayList<>(response.getSections());
                        List<PasteItem> recentItems = recentFacePaste.getRecentItems();
                        // With no recent faces the extra section is left out entirely, so no empty
                        // tab appears.
                        if (!recentItems.isEmpty()) {
                            // The recent section takes id -1 and local drawable icons, so it is
                            // told apart from server sections.
                            sections.add(0, PasteSection.create(-1,
                                    application.getString(R.string.recent_local_selected),
                                    UriUtil.getUriForResourceId(R.drawable.icon_local_normal).toString(),
                                    UriUtil.getUriForResourceId(R.drawable.icon_local_selected).toString(),
                                    recentItems));
                        }
                        return sections;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<PasteSection>>() {
                    @Override
                    public void call(List<PasteSection> sections) {
                        view.showSections(sections);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.t("FacePastePresenter").e(throwable, "Load face sections.");
                        view.showError(throwable);
                    }
                }));
    }

    /**
     * 把目标的第一帧缩放到容器中，作为涂抹的原图，同时生成它的模糊图
     */
    public void setContainerSize(final BuguaSize containerSize) {
        // Read on the calling thread before the chain switches to io. On the first call shown is
        // false and the target's first frame is used; later the current canvas is scaled, so
        // smearing survives a container resize.
        final Bitmap canvas = shown ? view.getCanvasBitmap() : null;
        addSubscription(targetObservable
                .flatMap(new Func1<ITarget<BitmapCacheFileTarget.BitmapCache>, Observable<BitmapCacheFileTarget.BitmapCache>>() {
                    @Override
                    public Observable<BitmapCacheFileTarget.BitmapCache> call(ITarget<BitmapCacheFileTarget.BitmapCache> target) {
                        return target.getCurrent();
                    }
                })
                .map(new Func1<BitmapCacheFileTarget.BitmapCache, Bitmap[]>() {
                    @Override
                    public Bitmap[] call(BitmapCacheFileTarget.BitmapCache cache) {
                        Bitmap first = canvas != null ? canvas : cache.getFirstFrame();
                        BuguaSize size = SizeUtil.scaleToFit(
                                new BuguaSize(first.getWidth(), first.getHeight()), containerSize);
                        Bitmap origin = Bitmap.createScaledBitmap(first, size.getWidth(), size.getHeight(), true);
                        // Index 0 is the scaled original and index 1 its blurred copy; the
                        // subscriber relies on this order.
                        return new Bitmap[]{origin, bitmapBlur.blur(origin)};
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Bitmap[]>() {
                    @Override
                    public void call(Bitmap[] bitmaps) {
                        // The board and paste area take the scaled original's size, so pasted
                        // faces share its coordinate space.
                        BuguaSize size = new BuguaSize(bitmaps[0].getWidth(), bitmaps[0].getHeight());
                        board.setCanvasSize(size);
                        view.setPasteSize(size);
                        view.showResult(bitmaps[0], bitmaps[1]);
                        // Set only after a successful show, so a failed first load still starts
                        // from the target frame next time.
                        shown = true;
                        view.updateUndoState();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.t("FacePastePresenter").e(throwable, "Load target bitmap.");
                    }
                }));
    }

    /**
     * 下载脸，进度和结果按脸的 id 告诉 View，下载完成后贴上
     */
    public void downloadItem(final PasteItem item) {
        // The item id as a string is the key the view uses to match progress and the saved file to
        // a face.
        final String id = String.valueOf(item.getId());
        // The task saves to a file that fileManager derives from the face URL; progress is then
        // followed by URL.
        downloadManager.createTask(item.getUrl(), WebFilePriority.HIGH,
                fileManager.getDownloadFile(item.getUrl()), null, null, null);
        addSubscription(downloadManager.observeTaskByUrl(item.getUrl())
                .observeOn(AndroidSchedulers.mainThread())
                .first(new Func1<BuguaDownloadTask, Boolean>() {
                    @Override
                    public Boolean call(BuguaDownloadTask task) {
                        if (task.getStatus() == WebFileStatus.EXECUTING && task.getTotalSize() != null
                                && task.getTotalSize() > 0 && task.getCurrentSize() != null) {
                            // The float cast keeps a fraction; 512 of 2048 bytes gives 0.25. Zero
                            // or unknown totals are skipped so there is no division by zero.
                            view.setScale(id, (float) task.getCurrentSize() / task.getTotalSize());
                        }
                        return task.getStatus() == WebFileStatus.DONE;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BuguaDownloadTask>() {
                    @Override
                    public void call(BuguaDownloadTask task) {
                        File file = new File(task.getFilePath());
                        view.showSavedFile(id, file);
                        // The finished file is pasted at once, which also records the face as
                        // recent.
                        pasteItem(item, file);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.t("FacePastePresenter").e(throwable, "Download face.");
                    }
                }));
    }

    /**
     * 把脸贴在画板中间并选中，记入最近使用
     */
    public void pasteItem(PasteItem item, File file) {
        // The face is placed in the center of the board using the first of the centered locations
        // for its scaled size.
        IPastePic pic = picFactory.createImagePic(board, file);
        BuguaSize size = pic.getScaledSize();
        BuguaPoint location = initLocation.centeredLocations(board.getCanvasSize(), size)[0];
        pic.setSelected(true);
        board.add(pic);
        pic.move(location.getX(), location.getY());
        // Pasting moves the face to the front of the recent list, so the next start shows it
        // first.
        recentFacePaste.add(item);
        view.clearPaths();
        view.showFaceList();
    }

    /**
     * 回到涂抹
     */
    public void reset() {
        view.showShareDialog();
    }

    /**
     * 预览涂抹和贴脸的效果
     */
    public void preview() {
        view.showFaceList();
    }

    /**
     * 去掉贴上的所有脸
     */
    public void clear() {
        // Iterates over a copy so the loop does not walk the same collection that remove may
        // change.
        for (IPastePic pic : new ArrayList<>(board.getPastePics())) {
            board.remove(pic);
        }
        view.clearPaths();
    }

    public void save() {
        apply();
    }

    /**
     * 把涂抹后的图和贴上的脸合成到目标上，然后关闭
     */
    public void apply() {
        // Captured on the main thread before the chain moves to io, so the composite uses the
        // canvas as it is now.
        final Bitmap canvasBitmap = view.getCanvasBitmap();
        view.showLoading(false);
        addSubscription(targetObservable
                .flatMap(new Func1<ITarget<BitmapCacheFileTarget.BitmapCache>, Observable<Void>>() {
                    @Override
                    public Observable<Void> call(ITarget<BitmapCacheFileTarget.BitmapCache> target) {
                        // The target merges the smeared canvas and the board's faces; success
                        // closes the view, while failure hides loading and shows the error.
                        return target.applyFacePaste(canvasBitmap, board);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        view.hideLoading();
                        view.close();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoading();
                        view.showError(throwable);
                        Logger.t("FacePastePresenter").e(throwable, "Apply face paste.");
                    }
                }));
    }

    @Override
    public void detachView() {
        // destroy runs while the view is still attached, before the base class detaches it.
        destroy();
        super.detachView();
    }
}
