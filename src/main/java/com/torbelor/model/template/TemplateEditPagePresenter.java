/*
 * Drives the template edit page in two phases. start() loads the template with its sketch,
 * downloads the template file and waits for it to finish. It then seeds one text slot and one
 * image slot per template item and triggers a first generation. Each setText or setImage call
 * edits one slot and regenerates. generate() cancels any run still in flight, snapshots the slots,
 * turns them into one bitmap per item and hands them with the template file to the local
 * generator, delivering the result or error on the main thread.
 */
package com.torbelor.model.template;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.torbelor.buguabase.fragmework.BasePresenter;
import com.torbelor.buguabase.util.MathUtil;
import com.torbelor.buguabase.webfile.BuguaDownloadTask;
import com.torbelor.buguabase.webfile.IBuguaDownloadManager;
import com.torbelor.buguabase.webfile.WebFilePriority;
import com.torbelor.buguabase.webfile.WebFileStatus;
import com.torbelor.model.file.BuguaFile;
import com.torbelor.model.file.FileManager;
import com.torbelor.model.template.model.ItemPosition;
import com.torbelor.model.template.model.ItemStyle;
import com.torbelor.model.template.model.Template;
import com.torbelor.model.template.model.TemplateItem;
import com.torbelor.model.template.model.TemplateWithSketch;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 加载图片模板和它的示意图，下载模板文件；文字元素画成图片、脸的元素用选中的脸，交给生成器生成图片
 */
public class TemplateEditPagePresenter extends BasePresenter<TemplateEditPageContract.View>
        implements TemplateEditPageContract.Presenter {
    private final long templateId;
    private final ITemplateCenterDataSource dataSource;
    private final ITemplateLocalGenerator generator;
    private final IBuguaDownloadManager downloadManager;
    private final FileManager fileManager;
    /**
     * Set in the success callback of start(); generate() does nothing while this or templateFile
     * is still null.
     */
    private Template template;
    /**
     * Local path of the downloaded template file, taken from the download task once its status is
     * DONE.
     */
    private File templateFile;
    // 各元素当前的文字和脸，下标与 template.getItems() 一致
    private final List<String> texts = new ArrayList<>();
    /**
     * Chosen faces; every slot starts null in start() and changes only through setImage.
     */
    private final List<File> images = new ArrayList<>();
    /**
     * Handle to the latest generation run, kept so that the next generate() can unsubscribe it
     * before starting another.
     */
    private Subscription generateSubscription;

    @Inject
    public TemplateEditPagePresenter(Long templateId, ITemplateCenterDataSource dataSource,
                                     ITemplateLocalGenerator generator,
                                     IBuguaDownloadManager downloadManager, FileManager fileManager) {
        this.templateId = templateId;
        this.dataSource = dataSource;
        this.generator = generator;
        this.downloadManager = downloadManager;
        this.fileManager = fileManager;
    }

    @Override
    public void start() {
        // The loading indicator shown here is hidden in both the success and the error callback of
        // this chain.
        view.showLoading(false);
        addSubscription(dataSource.getTemplateWithSketch(templateId)
                .flatMap(new Func1<TemplateWithSketch, Observable<TemplateWithSketch>>() {
                    @Override
                    public Observable<TemplateWithSketch> call(final TemplateWithSketch templateWithSketch) {
                        // 下载模板文件，完成后继续
                        String url = templateWithSketch.getTemplate().getName();
                        // The template's name is used as the download URL. The task is created at
                        // high priority, targeting the file manager's download file for that URL,
                        // with null for the last three arguments.
                        downloadManager.createTask(url, WebFilePriority.HIGH, fileManager.getDownloadFile(url), null, null, null);
                        // Watches updates for the same URL and keeps the first one whose status is
                        // DONE, so this inner stream emits at most once. A FAILED update throws,
                        // which the stream turns into an error that reaches the error callback
                        // below.
                        return downloadManager.observeTaskByUrl(url)
                                .takeFirst(new Func1<BuguaDownloadTask, Boolean>() {
                                    @Override
                                    public Boolean call(BuguaDownloadTask task) {
                                        if (task.getStatus() == WebFileStatus.FAILED) {
                                            throw new IllegalStateException(task.getMessage());
                                        }
                                        // Any status other than FAILED or DONE is skipped, and the
                                        // chain waits for the next update.
                                        return task.getStatus() == WebFileStatus.DONE;
                                    }
                                })
                                .map(new Func1<BuguaDownloadTask, TemplateWithSketch>() {
                                    @Override
                                    public TemplateWithSketch call(BuguaDownloadTask task) {
                                        // templateFile is assigned here, before the subscriber
                                        // below sets template, so the generate() call at the end
                                        // of that subscriber finds both fields set.
                                        templateFile = new File(task.getFilePath());
                                        return templateWithSketch;
                                    }
                                });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TemplateWithSketch>() {
                    @Override
                    public void call(TemplateWithSketch templateWithSketch) {
                        template = templateWithSketch.getTemplate();
                        // Both lists are rebuilt from scratch so their indexes match
                        // template.getItems(); setText and setImage rely on that index mapping.
                        texts.clear();
                        images.clear();
                        for (TemplateItem item : template.getItems()) {
                            ItemStyle style = item.getStyle();
                            // Items of type 1 start with their style's text, or null when there is
                            // no style; all other items start with null. For example, items of
                            // types [1, 2] whose first style text is "Hi" give texts ["Hi", null].
                            texts.add(item.getType() == 1 && style != null ? style.getText() : null);
                            images.add(null);
                        }
                        view.hideLoading();
                        view.showTemplate(template, templateWithSketch.getSketch(), texts);
                        // Produces an initial result straight away from the default texts and no
                        // faces.
                        generate();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.t("TemplateEditPagePresenter").e(throwable, "");
                        view.hideLoading();
                        view.showError(throwable);
                    }
                }));
    }

    @Override
    public void setText(int index, String text) {
        // The index must lie within template.getItems(). Before start() succeeds the list is
        // empty, and set throws IndexOutOfBoundsException. Every edit triggers a full
        // regeneration.
        texts.set(index, text);
        generate();
    }

    @Override
    public void setImage(int index, File image) {
        // Same index rule as setText; passing null clears the face for that item.
        images.set(index, image);
        generate();
    }

    @Override
    public void generate() {
        // Quietly skipped until start() has loaded the template and finished downloading its file.
        if (template == null || templateFile == null) {
            return;
        }

        view.showLoading(false);
        // Cancels the previous run so that an older, slower result cannot arrive after and
        // overwrite the one for the latest edits.
        if (generateSubscription != null) {
            generateSubscription.unsubscribe();
        }
        // Copies are taken now so that edits made while this run is in progress do not change its
        // inputs.
        final List<String> textsSnapshot = new ArrayList<>(texts);
        final List<File> imagesSnapshot = new ArrayList<>(images);
        // defer postpones bitmap creation and the generator call until subscription, so that work
        // runs on the IO scheduler and not on the calling thread.
        addSubscription(generateSubscription = Observable.defer(new rx.functions.Func0<Observable<BuguaFile>>() {
                    @Override
                    public Observable<BuguaFile> call() {
                        return generator.generate(template, templateFile, createItemBitmaps(textsSnapshot, imagesSnapshot));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BuguaFile>() {
                    @Override
                    public void call(BuguaFile file) {
                        view.hideLoading();
                        view.showResult(file);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.t("TemplateEditPagePresenter").e(throwable, "");
                        view.hideLoading();
                        view.showError(throwable);
                    }
                }));
    }

    /**
     * 每个元素一张图：文字元素画出文字，脸的元素解码选中的脸，没有设置的为 null（不绘制）
     */
    private Bitmap[] createItemBitmaps() {
        return createItemBitmaps(texts, images);
    }

    private Bitmap[] createItemBitmaps(List<String> texts, List<File> images) {
        List<TemplateItem> items = template.getItems();
        Bitmap[] bitmaps = new Bitmap[items.size()];
        for (int i = 0; i < items.size(); i++) {
            TemplateItem item = items.get(i);
            // A type 1 item is drawn only when its text is non-empty and it has at least one
            // position; the bitmap takes the size of the first position. Failing that, the item
            // falls through to its chosen image.
            if (item.getType() == 1 && !TextUtils.isEmpty(texts.get(i)) && item.getPositions().size() > 0) {
                bitmaps[i] = drawText(texts.get(i), item.getStyle(), item.getPositions().get(0));
            } else if (images.get(i) != null) {
                // decodeFile returns null for a file it cannot decode, which leaves this slot
                // empty like an unset face. For example, items [type 1 with "Hi", type 2 with a
                // face] give [drawn "Hi", decoded face].
                bitmaps[i] = BitmapFactory.decodeFile(images.get(i).getAbsolutePath());
            }
        }
        return bitmaps;
    }

    /**
     * Renders text centred in a bitmap sized to the position's width and height, each truncated to
     * int and at least 1 pixel.
     */
    private static Bitmap drawText(String text, ItemStyle style, ItemPosition position) {
        int width = Math.max(1, (int) position.getW());
        int height = Math.max(1, (int) position.getH());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        // 字号按高度取，太宽时按宽度缩小
        paint.setTextSize(height * 0.8f);
        // Example: width 200 and height 50 give a text size of 40. If the text then measures 400
        // wide, the size is scaled to 40 * 200 / 400 = 20 so the text fits the width.
        float textWidth = paint.measureText(text);
        if (textWidth > width) {
            paint.setTextSize(paint.getTextSize() * width / textWidth);
        }
        // Centres the glyphs vertically, since ascent is negative and descent positive. With
        // height 50, ascent -30 and descent 8, the baseline is (50 + 30 - 8) / 2 = 36.
        float baseline = (height - paint.ascent() - paint.descent()) / 2;

        // When a border colour is set, an outline is drawn first with a stroke a tenth of the
        // final text size but at least 1 pixel, so the fill drawn afterwards sits on top of it.
        if (style != null && !TextUtils.isEmpty(style.getBorderColor())) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(Math.max(1f, paint.getTextSize() / 10));
            paint.setColor(MathUtil.parseColor(style.getBorderColor()));
            canvas.drawText(text, width / 2f, baseline, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        // The fill colour falls back to white when there is no style or no text colour.
        paint.setColor(style == null || TextUtils.isEmpty(style.getTextColor())
                ? Color.WHITE : MathUtil.parseColor(style.getTextColor()));
        canvas.drawText(text, width / 2f, baseline, paint);
        return bitmap;
    }
}
