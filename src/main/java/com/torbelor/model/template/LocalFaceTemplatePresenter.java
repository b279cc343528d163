/*
 * Pages remote templates into two parallel lists of item view models. When a template is chosen,
 * it downloads the template file and combines it with the face image into a result file that the
 * view shows. start() shows loading and fetches the first page, and loadMore() fetches the next
 * page with the cursor from the previous response. onTemplateSelected() marks the chosen template
 * in both lists, then either shows a cached result or starts a download whose finished file goes
 * to the local generator. Results are cached by template id, and only the result for the most
 * recently selected template becomes current.
 */
package com.torbelor.model.template;

import android.app.Application;
import android.graphics.BitmapFactory;

import com.orhanobut.logger.Logger;
import com.torbelor.buguabase.fragmework.BasePresenter;
import com.torbelor.buguabase.webfile.BuguaDownloadTask;
import com.torbelor.buguabase.webfile.IBuguaDownloadManager;
import com.torbelor.buguabase.webfile.WebFilePriority;
import com.torbelor.buguabase.webfile.WebFileStatus;
import com.torbelor.model.R;
import com.torbelor.model.file.BuguaFile;
import com.torbelor.model.file.FileManager;
import com.torbelor.model.network.ApiService;
import com.torbelor.model.network.BuguaServerError;
import com.torbelor.model.ps.BuguaSize;
import com.torbelor.model.template.model.Template;
import com.torbelor.model.template.network.ITemplateService;
import com.torbelor.model.template.network.TemplateResponse;
import com.torbelor.model.template.network.TemplateWithThumb;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LocalFaceTemplatePresenter extends BasePresenter<LocalFaceTemplateContract.View>
        implements LocalFaceTemplateContract.Presenter, LocalFaceTemplateItemViewModel.ITemplateCallback {
    private final Application context;
    private final ITemplateLocalGenerator localGenerator;
    private LocalFaceTemplateContract.View view;
    private final File faceImageFile;
    private final ApiService apiService;
    private final IBuguaDownloadManager downloadManager;
    private final FileManager fileManager;
    /**
     * Generated results keyed by template id. Entries are only added, so selecting a template
     * again shows its result without a new download.
     */
    private Map<Long, BuguaFile> fileCache = new HashMap<>();
    private BuguaFile currentFile;
    private Template currentTemplate;
    /**
     * Id of the most recently selected template. Only its generation may become current.
     */
    private Long selectedTemplateId;
    /**
     * Items that report back to this presenter and take their size from setThumbSize().
     */
    private List<LocalFaceTemplateItemViewModel> templateItems = new ArrayList<>();
    private Map<Long, LocalFaceTemplateItemViewModel> itemsById = new HashMap<>();
    /**
     * Items built from the same templates that report through itemCallback, whose size comes from
     * a dimension resource. Both lists are indexed by id so that a selection is mirrored in each.
     */
    private List<LocalFaceTemplateItemViewModel> callbackItems = new ArrayList<>();
    private Map<Long, LocalFaceTemplateItemViewModel> callbackItemsById = new HashMap<>();
    private BuguaSize thumbSize;
    /**
     * Null for the first page; each successful response replaces it with the response's last id,
     * which the next request sends.
     */
    private Long cursor = null;
    private boolean firstLoad = true;
    /**
     * True only after the latest page was non-empty. An empty page stops loadMore() from fetching,
     * while a failed request leaves the flag as it was.
     */
    private boolean hasTemplates = false;
    /**
     * Set while a page request is in flight, so loadMore() cannot start a second one.
     */
    private boolean loading = false;
    /**
     * Selection goes to the same handler as the other list; the size is a square of the resource
     * dimension, re-read on each call.
     */
    private final LocalFaceTemplateItemViewModel.ITemplateCallback itemCallback = new LocalFaceTemplateItemViewModel.ITemplateCallback() {
        @Override
        public void onTemplateSelected(Template template) {
            LocalFaceTemplatePresenter.this.onTemplateSelected(template);
        }

        @Override
        public BuguaSize getThumbSize() {
            int bigSize = context.getResources().getDimensionPixelSize(R.dimen.more_template_item_size);
            return new BuguaSize(bigSize, bigSize);
        }
    };

    public LocalFaceTemplatePresenter(Application context,
                                      File faceImageFile,
                                      ITemplateLocalGenerator localGenerator,
                                      ApiService apiService,
                                      IBuguaDownloadManager downloadManager, FileManager fileManager) {
        this.context = context;
        this.faceImageFile = faceImageFile;
        this.localGenerator = localGenerator;
        this.apiService = apiService;
        this.downloadManager = downloadManager;
        this.fileManager = fileManager;
    }

    private void fetchTemplates() {
        loading = true;
        addSubscription(requestTemplatePage()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<TemplateWithThumb>>() {
                    @Override
                    public void call(List<TemplateWithThumb> templates) {
                        view.hideLoading();

                        // A null or empty page adds nothing and marks the end of the list.
                        if (templates != null && templates.size() > 0) {
                            for (TemplateWithThumb template : templates) {
                                LocalFaceTemplateItemViewModel templateItem = new LocalFaceTemplateItemViewModel(template.getTemplate(), template.getThumb(), LocalFaceTemplatePresenter.this);
                                templateItems.add(templateItem);
                                itemsById.put(template.getTemplate().getId(), templateItem);

                                LocalFaceTemplateItemViewModel callback = new LocalFaceTemplateItemViewModel(template.getTemplate(), template.getThumb(), itemCallback);
                                callbackItems.add(callback);
                                callbackItemsById.put(template.getTemplate().getId(), callback);
                            }

                            // The full accumulated lists are sent each time, not just the new
                            // page.
                            view.showTemplates(templateItems, callbackItems);

                            // Only the first non-empty page auto-selects its first template, which
                            // also starts that template's download.
                            if (firstLoad) {
                                firstLoad = false;

                                onTemplateSelected(templates.get(0).getTemplate());
                            }

                            hasTemplates = true;
                        } else {
                            hasTemplates = false;
                        }

                        loading = false;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.t("LocalFaceTemplatePresenter").e(throwable, "");

                        view.hideLoading();
                        view.showError(throwable);
                        loading = false;
                    }
                }));
    }

    /**
     * Wraps the service call: a response flagged unsuccessful becomes an error carrying its
     * message, and a successful one advances the cursor before its templates are emitted.
     */
    private Observable<List<TemplateWithThumb>> requestTemplatePage() {
        return apiService.getService(ITemplateService.class)
                .getTemplates(cursor)
                .flatMap(new Func1<TemplateResponse, Observable<List<TemplateWithThumb>>>() {
                    @Override
                    public Observable<List<TemplateWithThumb>> call(TemplateResponse templateResponse) {
                        if (templateResponse.isSuccess()) {
                            // Updated here, before the page is passed on, so a loadMore() after
                            // this page asks for the one that follows it.
                            cursor = templateResponse.getLastId();

                            return Observable.just(templateResponse.getTemplates());
                        }

                        return Observable.error(new BuguaServerError(templateResponse.getMessage()));
                    }
                });
    }


    @Override
    public void start() {
        // The loading view is hidden by either result handler of fetchTemplates().
        view.showLoading(false);
        fetchTemplates();
    }

    @Override
    public void showCurrent() {
        // Nothing is shown until a generated file has become current.
        if (currentFile != null) {
            view.showTemplate(currentFile, currentTemplate);
        }
    }

    @Override
    public BuguaSize getThumbSize() {
        return thumbSize;
    }

    @Override
    public void setThumbSize(BuguaSize thumbSize) {
        this.thumbSize = thumbSize;
    }

    @Override
    public void attachView(LocalFaceTemplateContract.View view) {
        this.view = view;
    }

    @Override
    public void onTemplateSelected(final Template template) {
        // Every item in both lists is cleared first, so only the chosen template stays selected.
        for (LocalFaceTemplateItemViewModel item : templateItems) {
            item.setSelected(false);
        }
        for (LocalFaceTemplateItemViewModel item : callbackItems) {
            item.setSelected(false);
        }
        selectedTemplateId = template.getId();
        // The template must already be in both id maps, which holds for templates from a fetched
        // page.
        itemsById.get(template.getId()).setSelected(true);
        callbackItemsById.get(template.getId()).setSelected(true);

        if (fileCache.containsKey(template.getId())) {
            currentFile = fileCache.get(template.getId());
            currentTemplate = template;

            view.showFile(currentFile);
        } else {
            view.showLoading(false);
            // The template name serves as the download's key in the manager and as the local file
            // name; the observation below uses the same key.
            downloadManager.createTask(template.getName(), WebFilePriority.HIGH, fileManager.getDownloadFile(template.getName()), null, null, null);

            // Task updates pass through distinctUntilChanged and the DONE filter, and takeFirst
            // keeps only the first finished task, so generation runs once per selection. The chain
            // is subscribed on a computation thread and delivers on the main thread.
            addSubscription(downloadManager.observeTaskByUrl(template.getName())
                    .distinctUntilChanged()
                    .filter(new Func1<BuguaDownloadTask, Boolean>() {
                        @Override
                        public Boolean call(BuguaDownloadTask task) {
                            return task.getStatus() == WebFileStatus.DONE;
                        }
                    })
                    .takeFirst(new Func1<BuguaDownloadTask, Boolean>() {
                        @Override
                        public Boolean call(BuguaDownloadTask task) {
                            return true;
                        }
                    })
                    .flatMap(new Func1<BuguaDownloadTask, Observable<BuguaFile>>() {
                        @Override
                        public Observable<BuguaFile> call(BuguaDownloadTask task) {
                            // The face image is decoded from its file each time a downloaded
                            // template is generated.
                            return localGenerator.generate(
                                    template,
                                    new File(task.getFilePath()),
                                    BitmapFactory.decodeFile(faceImageFile.getAbsolutePath()));
                        }
                    })
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<BuguaFile>() {
                        @Override
                        public void call(BuguaFile file) {
                            // Cached before the check below, so a result that arrives late is
                            // still reused the next time.
                            fileCache.put(template.getId(), file);
                            // Example: select template 1, then template 2 before 1 finishes.
                            // selectedTemplateId is now 2, so the result for 1 is cached but not
                            // shown, and the loading view stays up for 2.
                            if (selectedTemplateId.longValue() != template.getId()) {
                                return;
                            }
                            currentFile = file;
                            currentTemplate = template;

                            view.hideLoading();
                            view.showFile(file);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Logger.t("LocalFaceTemplatePresenter").e(throwable, "");

                            view.hideLoading();
                            // The failed template is not cached, so selecting it again starts a
                            // new download.
                            view.showError(throwable);
                        }
                    }));
        }
    }

    @Override
    public void loadMore() {
        // Example: after a non-empty page has arrived and no request is running, this fetches the
        // next page. After an empty page, or while a page is loading, it does nothing.
        if (hasTemplates && !loading) {
            fetchTemplates();
        }
    }
}
