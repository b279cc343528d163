/*
 * Drives the paste-template screen: it shows the chosen background target, loads the template's
 * pasters and default text, downloads pasters and places them on a shared board, and then either
 * applies the board to the target or resets it. The canvas size from setCanvasSize and the
 * template from loadItems can arrive in either order, so both call pasteDefaultText, which acts
 * only when both are present. Every view update and board change runs on the Android main thread
 * through observeOn, while loading, downloading and applying are subscribed on the io scheduler.
 */
package com.torbelor.model.template;

import android.app.Application;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.torbelor.buguabase.fragmework.BasePresenter;
import com.torbelor.buguabase.util.MathUtil;
import com.torbelor.buguabase.webfile.BuguaDownloadTask;
import com.torbelor.buguabase.webfile.IBuguaDownloadManager;
import com.torbelor.buguabase.webfile.WebFilePriority;
import com.torbelor.buguabase.webfile.WebFileStatus;
import com.torbelor.model.R;
import com.torbelor.model.file.FileManager;
import com.torbelor.model.ps.BitmapCacheFileTarget;
import com.torbelor.model.ps.BuguaPoint;
import com.torbelor.model.ps.BuguaSize;
import com.torbelor.model.ps.IPastePic;
import com.torbelor.model.ps.IPastePicBoard;
import com.torbelor.model.ps.ITarget;
import com.torbelor.model.ps.ITextPastePic;
import com.torbelor.model.ps.PastePicFactory;
import com.torbelor.model.ps.imagepaste.IImagePasteInitLocation;
import com.torbelor.model.ps.imagepaste.PasteItem;
import com.torbelor.model.template.network.PasteTemplateResponse;
import com.torbelor.model.util.SizeUtil;

import java.io.File;
import java.util.ArrayList;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 贴图模板：在选好的背景图上贴模板的贴图和文字，合成后交给涂抹页继续编辑
 */
public class PasteTemplatePresenter extends BasePresenter<PasteTemplateContract.View>
        implements PasteTemplateContract.Presenter {
    private final Resources resources;
    /**
     * The source of the background target. Each operation subscribes to it anew and flat-maps to
     * the target's current, applied or reset cache.
     */
    private final Observable<ITarget<BitmapCacheFileTarget.BitmapCache>> targetObservable;
    private final IPastePicBoard board;
    private final ITemplateCenterDataSource dataSource;
    private final IBuguaDownloadManager downloadManager;
    private final FileManager fileManager;
    private final PastePicFactory picFactory;
    private final long templateId;
    /**
     * Gives start positions for each new paste; only the first entry of each returned array is
     * used.
     */
    private final IImagePasteInitLocation initLocation;
    /**
     * 模板的默认文字，画布大小确定后贴上
     */
    private PasteTemplateResponse template;

    @Inject
    public PasteTemplatePresenter(Application application,
                                  Observable<ITarget<BitmapCacheFileTarget.BitmapCache>> targetObservable,
                                  IPastePicBoard board, ITemplateCenterDataSource dataSource,
                                  IBuguaDownloadManager downloadManager, FileManager fileManager,
                                  PastePicFactory picFactory, Long templateId,
                                  IImagePasteInitLocation initLocation) {
        this.resources = application.getResources();
        this.targetObservable = targetObservable;
        this.board = board;
        this.dataSource = dataSource;
        this.downloadManager = downloadManager;
        this.fileManager = fileManager;
        this.picFactory = picFactory;
        // Unboxing the injected Long here throws a NullPointerException if the id binding is null.
        this.templateId = templateId;
        this.initLocation = initLocation;
    }

    @Override
    public void start() {
        // Both loads start at once and finish independently; neither waits for the other.
        showTarget();
        loadItems();
    }

    private void showTarget() {
        // Errors are only logged, so a failed load leaves the view without a bitmap and without an
        // error message.
        addSubscription(currentTarget()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BitmapCacheFileTarget.BitmapCache>() {
                    @Override
                    public void call(BitmapCacheFileTarget.BitmapCache cache) {
                        view.showBitmap(cache);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.t("PasteTemplatePresenter").e(throwable, "Load target bitmap.");
                    }
                }));
    }

    private Observable<BitmapCacheFileTarget.BitmapCache> currentTarget() {
        // Each call subscribes to the target source again, so every caller gets its own load of
        // the current cache on the io scheduler.
        return targetObservable
                .flatMap(new Func1<ITarget<BitmapCacheFileTarget.BitmapCache>, Observable<BitmapCacheFileTarget.BitmapCache>>() {
                    @Override
                    public Observable<BitmapCacheFileTarget.BitmapCache> call(ITarget<BitmapCacheFileTarget.BitmapCache> target) {
                        return target.getCurrent();
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * 背景图缩放到预览区域中，画板和预览都用这个大小
     */
    @Override
    public void setCanvasSize(final BuguaSize canvasSize) {
        addSubscription(currentTarget()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BitmapCacheFileTarget.BitmapCache>() {
                    @Override
                    public void call(BitmapCacheFileTarget.BitmapCache cache) {
                        Bitmap first = cache.getFirstFrame();
                        // Only the first frame's width and height are scaled into the requested
                        // area; other frames are not measured.
                        BuguaSize size = SizeUtil.scaleToFit(
                                new BuguaSize(first.getWidth(), first.getHeight()), canvasSize);
                        // The board is sized before pasteDefaultText runs, because that method
                        // returns early while the board's canvas size is still null.
                        board.setCanvasSize(size);
                        view.showCanvasSize(size);
                        pasteDefaultText();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.t("PasteTemplatePresenter").e(throwable, "Get target size.");
                    }
                }));
    }

    /**
     * 载入模板的贴图
     */
    @Override
    public void loadItems() {
        addSubscription(dataSource.getPasteItems(templateId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PasteTemplateResponse>() {
                    @Override
                    public void call(PasteTemplateResponse response) {
                        // Kept for pasteDefaultText. If the canvas size is not known yet, the
                        // default text waits here until setCanvasSize completes.
                        template = response;
                        view.showItems(response.getPasters());
                        pasteDefaultText();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.t("PasteTemplatePresenter").e(throwable, "Load paste items.");
                        // Unlike a failed target load, a failed template load is shown to the
                        // user.
                        view.showError(throwable);
                    }
                }));
    }

    /**
     * 模板和画布大小都有了以后，把模板的默认文字贴在画板中间，只贴一次
     */
    private void pasteDefaultText() {
        // Both callers run on the main thread, so this check and the clearing below cannot
        // interleave. When the default text is empty, the template stays set, but every later call
        // still returns here.
        if (template == null || board.getCanvasSize() == null
                || TextUtils.isEmpty(template.getDefaultText())) {
            return;
        }
        // Text size and stroke width are read from dimension resources in pixels for the current
        // display.
        ITextPastePic textPic = picFactory.createTextPic(board,
                resources.getDimensionPixelSize(R.dimen.text_paste_size),
                resources.getDimensionPixelSize(R.dimen.text_stroke_width), true);
        textPic.setText(template.getDefaultText());
        // The steps depend on each other: if the text color fails to parse, the border color and
        // border flag are skipped too, yet the text is still pasted.
        try {
            textPic.setTextColor(MathUtil.parseColor(template.getTextColor()));
            textPic.setBorderColor(MathUtil.parseColor(template.getTextBorderColor()));
            textPic.setBorder(true);
        } catch (Exception e) {
            Logger.t("PasteTemplatePresenter").e(e, "");
        }
        // Clearing the template before adding the pic means the text is pasted once, even if
        // setCanvasSize runs again later.
        template = null;
        addPic(textPic);
    }

    /**
     * 下载贴图，进度和结果按贴图 id 告诉 View，下载完成后贴上
     */
    @Override
    public void pasteItem(final PasteItem item) {
        // Progress and the result are reported to the view under the paster id converted to text.
        final String guid = String.valueOf(item.getId());
        // Starts a high-priority download of the paster url into the file that FileManager assigns
        // to that url.
        downloadManager.createTask(item.getUrl(), WebFilePriority.HIGH,
                fileManager.getDownloadFile(item.getUrl()), null, null, null);
        // Updates are moved to the main thread before the filter, so the progress calls inside it
        // run on the main thread.
        addSubscription(downloadManager.observeTaskByUrl(item.getUrl())
                .observeOn(AndroidSchedulers.mainThread())
                .first(new Func1<BuguaDownloadTask, Boolean>() {
                    @Override
                    public Boolean call(BuguaDownloadTask task) {
                        // Progress is reported only while the download is executing and has a
                        // known positive total, which rules out dividing by zero. The float cast
                        // avoids whole-number division: 250 of 1000 bytes gives 0.25 instead of 0.
                        if (task.getStatus() == WebFileStatus.EXECUTING && task.getTotalSize() != null
                                && task.getTotalSize() > 0 && task.getCurrentSize() != null) {
                            view.showProgress(guid, (float) task.getCurrentSize() / task.getTotalSize());
                        }
                        // first passes on only the first DONE update and then unsubscribes. If the
                        // stream ends without one, first signals an error, which is only logged.
                        return task.getStatus() == WebFileStatus.DONE;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BuguaDownloadTask>() {
                    @Override
                    public void call(BuguaDownloadTask task) {
                        File file = new File(task.getFilePath());
                        view.showResult(guid, file);
                        pasteItemFile(item, file);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.t("PasteTemplatePresenter").e(throwable, "Download paste item.");
                    }
                }));
    }

    @Override
    public void pasteItemFile(PasteItem item, File file) {
        // The item is not used; only the downloaded file becomes the image placed on the board.
        addPic(picFactory.createImagePic(board, file));
    }

    private void addPic(IPastePic pic) {
        BuguaSize size = pic.getScaledSize();
        // The first paste on an empty board goes to the center of the canvas and later ones to a
        // random spot, both placed using the pic's scaled size and the board's canvas size.
        BuguaPoint location = board.getPastePics().isEmpty()
                ? initLocation.centeredLocations(board.getCanvasSize(), size)[0]
                : initLocation.randomLocations(board.getCanvasSize(), size)[0];
        // The pic is selected and added to the board before it is moved to its start position.
        pic.setSelected(true);
        board.add(pic);
        pic.move(location.getX(), location.getY());
        // Clears the view's item list after every paste, text or image.
        view.clearItems();
    }

    /**
     * 把贴图合成到背景图上，记一次模板使用，然后到涂抹页继续编辑
     */
    @Override
    public void save() {
        // The loading state is shown before the board is applied; both outcomes below hide it
        // again.
        view.showLoading(false);
        addSubscription(targetObservable
                .flatMap(new Func1<ITarget<BitmapCacheFileTarget.BitmapCache>, Observable<Void>>() {
                    @Override
                    public Observable<Void> call(ITarget<BitmapCacheFileTarget.BitmapCache> target) {
                        // Applies the board to the target on the io scheduler. Success resets the
                        // view; failure shows the error.
                        return target.applyPasteBoard(board);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        view.hideLoading();
                        view.reset();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoading();
                        view.showError(throwable);
                        Logger.t("PasteTemplatePresenter").e(throwable, "Apply paste board.");
                    }
                }));
        // Runs alongside applying the board rather than after it, so it is sent even if applying
        // fails; its success is ignored and failures are only logged.
        addSubscription(dataSource.removeTemplate(templateId)
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.t("PasteTemplatePresenter").e(throwable, "Count template use.");
                    }
                }));
    }

    /**
     * 去掉贴上的贴图，背景图恢复为选好的原图
     */
    @Override
    public void cancel() {
        // Iterates over a copy of the board's list, so pics are not removed while that same list
        // is being walked.
        for (IPastePic pic : new ArrayList<>(board.getPastePics())) {
            board.remove(pic);
        }
        view.clearItems();
        // The board is emptied before the target resets; if the reset fails, the failure is only
        // logged and the board stays empty.
        addSubscription(targetObservable
                .flatMap(new Func1<ITarget<BitmapCacheFileTarget.BitmapCache>, Observable<BitmapCacheFileTarget.BitmapCache>>() {
                    @Override
                    public Observable<BitmapCacheFileTarget.BitmapCache> call(ITarget<BitmapCacheFileTarget.BitmapCache> target) {
                        return target.reset();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BitmapCacheFileTarget.BitmapCache>() {
                    @Override
                    public void call(BitmapCacheFileTarget.BitmapCache cache) {
                        view.showBitmap(cache);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.t("PasteTemplatePresenter").e(throwable, "Reset target.");
                    }
                }));
    }
}
