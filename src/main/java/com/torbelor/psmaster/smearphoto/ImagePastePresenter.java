/*
 * Runs the image-paste screen. It loads paste sections into item view models, tracks downloads of
 * remote paste images, and places a chosen image, with an optional caption, onto the shared
 * counter board. attachView must come before start or any call that touches the view. start
 * subscribes to download updates, shows the current target and loads the sections. Download
 * progress goes from the download manager through downloadSubject to every view model registered
 * under that URL in modelsByUrl. All subscriptions collect in one CompositeSubscription that
 * destroy ends, and destroy also closes the local image manager and stops the worker pool.
 */
package com.torbelor.psmaster.smearphoto;

import android.app.Application;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.torbelor.buguabase.ui.IBuguaListItem;
import com.torbelor.buguabase.util.MathUtil;
import com.torbelor.buguabase.webfile.BuguaDownloadTask;
import com.torbelor.buguabase.webfile.IBuguaDownloadManager;
import com.torbelor.buguabase.webfile.WebFilePriority;
import com.torbelor.model.file.FileManager;
import com.torbelor.model.ps.BitmapCacheFileTarget;
import com.torbelor.model.ps.BuguaPoint;
import com.torbelor.model.ps.BuguaSize;
import com.torbelor.model.ps.IPastePic;
import com.torbelor.model.ps.ITarget;
import com.torbelor.model.ps.ITextPasteCounterBoard;
import com.torbelor.model.ps.ITextPastePic;
import com.torbelor.model.ps.PastePicFactory;
import com.torbelor.model.ps.imagepaste.IImagePasteDataSource;
import com.torbelor.model.ps.imagepaste.IImagePasteInitLocation;
import com.torbelor.model.ps.imagepaste.LocalPasteImageManager;
import com.torbelor.model.ps.imagepaste.PasteClass;
import com.torbelor.model.ps.imagepaste.PasteItem;
import com.torbelor.model.ps.imagepaste.PasteSection;
import com.torbelor.model.util.SizeUtil;
import com.torbelor.psmaster.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;
import rx.subscriptions.CompositeSubscription;

public class ImagePastePresenter implements ImagePasteContract.Presenter,
        PasteTypeViewModel.OnTypeClickListener,
        PasteItemViewModel.IPasteItemCallback,
        AddLocalPasteViewModel.IAddLocalPasteClickListener {
	private final Resources resources;
	private final ITextPasteCounterBoard counterBoard;
	private final IBuguaDownloadManager downloadManager;
	private final PastePicFactory picFactory;
	private final Observable<ITarget<BitmapCacheFileTarget.BitmapCache>> targetObservable;
	private final IImagePasteDataSource dataSource;
	private final FileManager fileManager;
	private final LocalPasteImageManager localImageManager;
	private final IImagePasteInitLocation initLocation;

	private ImagePasteContract.View<BitmapCacheFileTarget.BitmapCache> view;
	/**
	 * Holds the item most recently passed to onDownloadRequested; a later request replaces it. It
	 * is pasted and cleared when a DONE status arrives for its URL.
	 */
	private @Nullable PasteItem pendingItem;
	/**
	 * Stays null until setTargetSize has received the current target's first frame.
	 */
	private @Nullable BuguaSize targetSize;

	/**
	 * Created together with workerExecutor on the first loadSections call and reused on later
	 * reloads.
	 */
	private Scheduler workerScheduler;
	private ExecutorService workerExecutor;
	/**
	 * Maps each remote item URL to every view model that shows it, so an item listed in two
	 * sections gets progress on both; it is rebuilt on each section load.
	 */
	private Map<String, List<PasteItemViewModel>> modelsByUrl = new HashMap<>();
	/**
	 * Every per-URL download observation from loadSections is forwarded here, and start consumes
	 * it as one stream.
	 */
	private Subject<BuguaDownloadTask, BuguaDownloadTask> downloadSubject = PublishSubject.create();
	private CompositeSubscription subscriptions = new CompositeSubscription();

	public ImagePastePresenter(Application application,
	                           Observable<ITarget<BitmapCacheFileTarget.BitmapCache>> targetObservable,
	                           ITextPasteCounterBoard counterBoard,
	                           PastePicFactory picFactory,
	                           IImagePasteDataSource dataSource,
	                           IBuguaDownloadManager downloadManager,
	                           FileManager fileManager,
	                           LocalPasteImageManager localImageManager,
	                           IImagePasteInitLocation initLocation) {
		this.resources = application.getResources();
		this.targetObservable = targetObservable;
		this.counterBoard = counterBoard;
		this.picFactory = picFactory;
		this.dataSource = dataSource;
		this.downloadManager = downloadManager;
		this.fileManager = fileManager;
		this.localImageManager = localImageManager;
		this.initLocation = initLocation;
	}

	@Override
	public void apply() {
		// Both the success path and the error path below hide this indicator again.
		view.showLoading(false);

		targetObservable
				.flatMap(new Func1<ITarget<BitmapCacheFileTarget.BitmapCache>, Observable<Void>>() {
					@Override
					public Observable<Void> call(ITarget<BitmapCacheFileTarget.BitmapCache> target) {
						// The view finishes after each emission that applies the board; an error
						// keeps the screen open and reports it.
						return target.applyPasteBoard(counterBoard);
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

						Logger.t("ImagePasterPresenter").e(throwable, "Apply paste board");
					}
				});
	}

	@Override
	public void destroy() {
		// A CompositeSubscription that has been unsubscribed also unsubscribes anything added to
		// it later, so this presenter cannot be started again after destroy.
		subscriptions.unsubscribe();
		localImageManager.close();
		if (workerExecutor != null) {
			workerExecutor.shutdown();
		}
	}


	private void loadSections() {
		// The pool of 10 threads is created lazily, so a presenter that never loads sections holds
		// no threads.
		if (workerScheduler == null) {
			workerExecutor = Executors.newFixedThreadPool(10);
			workerScheduler = Schedulers.from(workerExecutor);
		}

		Subscription sectionsSubscription = dataSource.getPasteSections()
				.observeOn(AndroidSchedulers.mainThread())
				.map(new Func1<List<PasteSection>, List<PasteSectionView.Section>>() {
					@Override
					public List<PasteSectionView.Section> call(List<PasteSection> pasteSections) {
						// Clearing first stops a reload, such as the one after loadFace, from
						// keeping view models of the previous load.
						modelsByUrl.clear();

						List<PasteSectionView.Section> sections = new ArrayList<>();

						PasteItemViewModel model;

						for (PasteSection section : pasteSections) {
							List<IBuguaListItem> itemViewModels = new ArrayList<>();
							Subscription subscription;

							// Id -1 marks the local section. It starts with the add tile, and its
							// items point at files through their URL paths, so they count as
							// already downloaded and are not tracked.
							if (section.id() == -1L) {
								itemViewModels.add(new AddLocalPasteViewModel(ImagePastePresenter.this));

								for (PasteItem item : section.pasters()) {
									model = new PasteItemViewModel(item, ImagePastePresenter.this);

									Uri imageUri = Uri.parse(item.getUrl());
									model.setDownloadedFile(new File(imageUri.getPath()));
									itemViewModels.add(model);
								}
							} else {
								List<PasteItemViewModel> viewModelList;

								for (PasteItem item : section.pasters()) {
									// Each remote item's download task is observed on the worker
									// pool and forwarded into downloadSubject for progress
									// updates.
									subscription = downloadManager.observeTaskByUrl(item.getUrl())
											.subscribeOn(workerScheduler)
											.observeOn(AndroidSchedulers.mainThread())
											.subscribe((Observer<BuguaDownloadTask>) downloadSubject);
									subscriptions.add(subscription);

									model = new PasteItemViewModel(item, ImagePastePresenter.this);
									itemViewModels.add(model);

									// Repeated URLs share one list, so one task update reaches
									// each copy.
									if (modelsByUrl.containsKey(item.getUrl())) {
										viewModelList = modelsByUrl.get(item.getUrl());
									} else {
										viewModelList = new ArrayList<PasteItemViewModel>();
										modelsByUrl.put(item.getUrl(), viewModelList);
									}
									viewModelList.add(model);
								}
							}

							PasteSectionView.Section sectionViewModel = new PasteSectionView.Section(
									section.name(),
									section.url(),
									section.selectedUrl(),
									itemViewModels
							);
							sections.add(sectionViewModel);
						}

						return sections;
					}
				})
				.subscribeOn(workerScheduler)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<List<PasteSectionView.Section>>() {
					@Override
					public void call(List<PasteSectionView.Section> sections) {
						view.setPasteSections(sections);
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						Logger.t("ImagePasterPresenter").e(throwable, "getData");
					}
				});

		subscriptions.add(sectionsSubscription);
	}

	@Override
	public void loadFace(File bitmapFile) {
		// The picked file is saved as a local paste, and sections are reloaded so it shows up in
		// the local section; loading is hidden on completion or on error.
		view.showLoading(false);

		localImageManager.saveBitmap(bitmapFile)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<Void>() {
					@Override
					public void call(Void aVoid) {
						loadSections();
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						view.hideLoading();
						view.showError(throwable);
					}
				}, new Action0() {
					@Override
					public void call() {
						view.hideLoading();
					}
				});
	}

	@Override
	public void setTargetSize(final BuguaSize requested) {
		targetObservable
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
					public void call(BitmapCacheFileTarget.BitmapCache cache) {
						// SizeUtil.fitSize derives the board size from this frame's real size and
						// the requested size. The same result goes to the counter board and to the
						// view, so paste coordinates agree between them.
						Bitmap firstFrame = cache.getFirstFrame();
						BuguaSize actual = new BuguaSize(firstFrame.getWidth(), firstFrame.getHeight());
						targetSize = SizeUtil.fitSize(actual, requested);

						counterBoard.setCanvasSize(targetSize);
						view.setBoardSize(targetSize);
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						Logger.e(throwable, "Get target size.");
					}
				});
	}

	@Override
	public void start() {
		Subscription subscription;

		subscription = downloadSubject.asObservable()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<BuguaDownloadTask>() {
					@Override
					public void call(BuguaDownloadTask task) {
						// Updates for URLs that have no view model are ignored.
						String url = task.getUrl();

						if (modelsByUrl.containsKey(url)) {
							for (PasteItemViewModel item : modelsByUrl.get(url)) {
								switch (task.getStatus()) {
									case WAITING:
										item.setProgress(0.0F);
										break;

									case EXECUTING:
										Long totalSize = task.getTotalSize();
										// Progress is set only when the total size is known and
										// positive, which avoids dividing by zero. A null current
										// size counts as 0, and 512 of 2048 bytes gives 0.25.
										if (totalSize != null && totalSize > 0) {
											Long downloadSize = task.getCurrentSize();
											if (downloadSize == null) {
												downloadSize = 0L;
											}
											item.setProgress((float) downloadSize / totalSize);
										}

										break;

									case DONE:
										File bitmapFile = new File(task.getFilePath());
										item.setDownloadedFile(bitmapFile);

										// 若此项正在等待加载, 则加载该贴图
										if (pendingItem != null && pendingItem.getUrl().equals(url)) {
											onItemDownloaded(pendingItem, bitmapFile);
											pendingItem = null;
										}

										break;
								}
							}
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						Logger.t("ImagePasterPresenter").e(throwable, "监听下载进度");
					}
				});

		subscriptions.add(subscription);

		// shows the current target image
		subscription =
				targetObservable.flatMap(new Func1<ITarget<BitmapCacheFileTarget.BitmapCache>, Observable<BitmapCacheFileTarget.BitmapCache>>() {
					@Override
					public Observable<BitmapCacheFileTarget.BitmapCache> call(ITarget<BitmapCacheFileTarget.BitmapCache> target) {
						return target.getCurrent();
					}
				})
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new Action1<BitmapCacheFileTarget.BitmapCache>() {
							@Override
							public void call(BitmapCacheFileTarget.BitmapCache cache) {
								view.showCache(cache);
							}
						}, new Action1<Throwable>() {
							@Override
							public void call(Throwable throwable) {
								Logger.e(throwable, "Load target bitmap.");
							}
						});

		subscriptions.add(subscription);
		loadSections();
	}

	@Override
	public void attachView(ImagePasteContract.View<BitmapCacheFileTarget.BitmapCache> view) {
		this.view = view;
	}

	@Override
	public void onDownloadRequested(PasteItem item) {
		// Creates a high-priority task that saves to the download file fileManager gives for this
		// URL. Its progress returns through the observer registered in loadSections.
		downloadManager.createTask(item.getUrl(), WebFilePriority.HIGH, fileManager.getDownloadFile(item.getUrl()), null, null, null);
		pendingItem = item;
	}

	@Override
	public void onCancel() {
		view.openImagePicker();
	}

	@Override
	public void onItemDownloaded(PasteItem item, File bitmapFile) {
		// Items with id -1 are local ones; only remote items are reported as clicked.
		if (item.getId() != -1L) {
			dataSource.postPasteClick(item.getId());
		}

		// The image pic goes at index 0 and is selected; an optional caption pic goes at index 1.
		List<IPastePic> pastePics = new ArrayList<>();
		IPastePic selectedPastePic = picFactory.createImagePic(counterBoard, bitmapFile);
		selectedPastePic.setSelected(true);
		pastePics.add(selectedPastePic);

		String text = item.getWord();

		// A caption is added only when the board has no text yet and the item has a word.
		if (counterBoard.getTextCount() < 1 && !TextUtils.isEmpty(text)) {
			ITextPastePic textPastePic = picFactory.createTextPic(
					counterBoard,
					resources.getDimensionPixelSize(R.dimen.text_paste_size),
					resources.getDimensionPixelSize(R.dimen.text_stroke_width), true);
			textPastePic.setText(text);

			try {
				// If parsing a color throws, the error is logged and the text pic is still added,
				// but the border may not be set.
				textPastePic.setTextColor(MathUtil.parseColor(item.getColor()));
				textPastePic.setBorderColor(MathUtil.parseColor(item.getBorderColor()));
				textPastePic.setBorder(true);
			} catch (Exception e) {
				Logger.t("ImagePasterPresenter").e(e, "");
			}

			pastePics.add(textPastePic);
		}

		// 同时更新多个贴图的自动位置
		BuguaSize[] buguaSizes = new BuguaSize[pastePics.size()];
		int i = 0;
		Bitmap bitmap;
		for (IPastePic pastePic : pastePics) {
			bitmap = pastePic.getFrame(0);
			if (bitmap != null) {
				buguaSizes[i++] = new BuguaSize((int) (bitmap.getWidth() * pastePic.getScale()),
						(int) (bitmap.getHeight() * pastePic.getScale()));
			}
		}

		BuguaPoint[] locations;
		// The first paste on an empty board is centered; later pastes get random positions.
		if (counterBoard.getPastePics().size() > 0) {
			locations = initLocation.randomLocations(counterBoard.getCanvasSize(), buguaSizes);
		} else {
			locations = initLocation.centeredLocations(counterBoard.getCanvasSize(), buguaSizes);
		}
		// The loop runs in reverse, so the caption is added before the image and the image is
		// added last. locations uses the same index j.
		for (int j = pastePics.size() - 1; j >= 0; j--) {
			IPastePic pastePic = pastePics.get(j);
			BuguaPoint location = locations[j];

			counterBoard.add(pastePic);
			pastePic.move(location.getX(), location.getY());
		}

		view.refreshPastePics();
		view.isPasteLibShown();
	}

	@Override
	public void onTypeClick(PasteClass pasteClass) {
	}
}
