/*
 * Drives the local face history screen: it loads saved face images from the database into row view
 * models, tracks which rows are checked, and moves the screen between a normal mode and two
 * editing modes. start() fills the row list, and check changes, the edit button and the delete
 * button all lead into updateStatus(). updateStatus() pushes the new mode to the three button view
 * models and every row, and animates the delete button's count. Deleting removes each checked
 * image's database record and file on an IO thread, then clears the selection. attachView() and
 * the three button setters must run before start() or any status change, because those paths use
 * the fields without null checks.
 */
package com.torbelor.model.template;

import android.animation.ValueAnimator;
import android.app.Application;
import android.content.Context;
import android.view.animation.DecelerateInterpolator;

import com.orhanobut.logger.Logger;
import com.torbelor.buguabase.fragmework.BasePresenter;
import com.torbelor.buguabase.fragmework.INoDataViewOnClickListener;
import com.torbelor.model.dagger.scope.ActivityScope;
import com.torbelor.model.template.db.TemplateDBManager;
import com.torbelor.model.template.model.LocalFaceHistoryStatus;
import com.torbelor.model.template.model.LocalFaceImage;
import com.torbelor.model.util.SizeUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

@ActivityScope
public class LocalFaceHistoryPresenter extends BasePresenter<LocalFaceHistoryContract.View>
    implements LocalFaceHistoryContract.Presenter, INoDataViewOnClickListener, LocalFaceHistoryItemViewModel.ILocalFaceHistoryItemClickListener {
    /**
     * Supplies the stored images for start() and removes each deleted image's record.
     */
    private final TemplateDBManager dbManager;
    private LocalFaceHistoryContract.View view;
    private LocalFaceHistoryBtnCancelViewModel cancelButton;
    private LocalFaceHistoryBtnEditViewModel editButton;
    private LocalFaceHistoryBtnDeleteViewModel deleteButton;
    /**
     * Starts as NORMAL. The edit button moves NORMAL to EDITING_NONE and any other mode back to
     * NORMAL; onCheckChanged picks EDITING or EDITING_NONE by whether any row is checked.
     */
    private LocalFaceHistoryStatus status = LocalFaceHistoryStatus.NORMAL;
    /**
     * Rows from the last successful load; null until start() delivers, which is why updateStatus()
     * checks it before use.
     */
    private List<LocalFaceHistoryItemViewModel> items;
    /**
     * Checked rows. Being a set, checking the same row twice keeps one entry. It is cleared when a
     * delete completes or when edit mode is left with the edit button.
     */
    private Set<LocalFaceHistoryItemViewModel> selectedItems = new HashSet<>();
    private Context context;

    @Inject
    public LocalFaceHistoryPresenter(TemplateDBManager dbManager, Application context) {
        this.dbManager = dbManager;
        // Only the application context is kept, so the activity-scoped presenter holds no
        // activity; it is used for the dp-to-pixel conversion.
        this.context = context.getApplicationContext();
    }

    @Override
    public void start() {
        // The query is subscribed on an IO thread. Each row gets this presenter as its click
        // listener, so image taps and check changes come back to onImageClick and onCheckChanged.
        addSubscription(dbManager.queryLocalFaceImages()
            .map(new Func1<List<LocalFaceImage>, List<LocalFaceHistoryItemViewModel>>() {
                @Override
                public List<LocalFaceHistoryItemViewModel> call(List<LocalFaceImage> localFaceImages) {
                    List<LocalFaceHistoryItemViewModel> itemViewModels = new ArrayList<>();

                    for (LocalFaceImage localFaceImage : localFaceImages) {
                        itemViewModels.add(new LocalFaceHistoryItemViewModel(localFaceImage,
                            LocalFaceHistoryPresenter.this));
                    }

                    return itemViewModels;
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<List<LocalFaceHistoryItemViewModel>>() {
                @Override
                public void call(List<LocalFaceHistoryItemViewModel> localFaceImageItems) {
                    // Kept so that later status changes can be pushed to each row.
                    items = localFaceImageItems;
                    view.showItems(localFaceImageItems);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    Logger.t("LocalFaceHistoryPresenter").e(throwable, "");
                    view.showError(throwable);
                }
            }));
    }

    @Override
    public void setDeleteButton(LocalFaceHistoryBtnDeleteViewModel deleteButton) {
        this.deleteButton = deleteButton;
    }

    @Override
    public void setEditButton(LocalFaceHistoryBtnEditViewModel editButton) {
        this.editButton = editButton;
    }

    @Override
    public void setCancelButton(LocalFaceHistoryBtnCancelViewModel cancelButton) {
        this.cancelButton = cancelButton;
    }

    @Override
    public void attachView(LocalFaceHistoryContract.View view) {
        this.view = view;
    }

    /**
     * All three button view models must have been set by now; they are dereferenced without a null
     * check.
     */
    public void updateStatus(LocalFaceHistoryStatus status) {
        this.status = status;
        cancelButton.setStatus(status);
        editButton.setStatus(status);
        deleteButton.setStatus(status);

        // 操作按钮显示动画
        final int size = SizeUtil.dpToPx(50.0F, context);
        ValueAnimator valueAnimator;

        // Returning to NORMAL shrinks from 1 to 0; every editing mode runs from 0 to 1, including
        // a move between EDITING_NONE and EDITING, so each check change replays the rise.
        if (status == LocalFaceHistoryStatus.NORMAL) {
            valueAnimator = ValueAnimator.ofFloat(1, 0);
        } else {
            valueAnimator = ValueAnimator.ofFloat(0, 1);
        }

        valueAnimator.setInterpolator(new DecelerateInterpolator(1));
        valueAnimator.setDuration(300);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // Scales the pixel size by the animated fraction; if size came out as 100 px, a
                // value of 0.5 sets a count of 50 and the end value 1 sets 100.
                deleteButton.setCount((int) (value * size));
            }
        });

        valueAnimator.start();

        // Rows exist only after start() has delivered; before that, only the buttons change.
        if (items != null) {
            for (LocalFaceHistoryItemViewModel item : items) {
                item.setStatus(status);
            }
        }
    }

    @Override
    public void onButtonClick(int buttonId) {
        if (buttonId == LocalFaceHistoryBtnCancelViewModel.cancelButtonId) {
            // Cancel leaves the status and the selection untouched and hands control to the view.
            view.cancel();
        } else if (buttonId == LocalFaceHistoryBtnEditViewModel.editButtonId) {
            // The edit button toggles. From NORMAL it enters EDITING_NONE. From either editing
            // mode it clears the selection first, so re-entering edit mode starts with nothing
            // checked.
            if (status == LocalFaceHistoryStatus.NORMAL) {
                updateStatus(LocalFaceHistoryStatus.EDITING_NONE);
            } else {
                selectedItems.clear();
                updateStatus(LocalFaceHistoryStatus.NORMAL);
            }
        } else if (buttonId == LocalFaceHistoryBtnDeleteViewModel.deleteButtonId) {
            // The mode returns to NORMAL before the delete starts; selectedItems is still intact
            // here and is what the delete below walks.
            updateStatus(LocalFaceHistoryStatus.NORMAL);

            for (LocalFaceHistoryItemViewModel itemViewModel : selectedItems) {
                Logger.t("LocalFaceHistoryPresenter").d("删除%s", itemViewModel.getImage().toString());
            }

            view.showLoading(false);

            // Subscribed on an IO thread, each checked row is deleted with its database record
            // first and then its image file. The per-item result is unused; only errors and
            // completion are handled.
            addSubscription(Observable.from(selectedItems)
                .map(new Func1<LocalFaceHistoryItemViewModel, Void>() {
                    @Override
                    public Void call(LocalFaceHistoryItemViewModel itemViewModel) {
                        LocalFaceImage image = itemViewModel.getImage();
                        dbManager.deleteLocalFaceImage(image);
                        // File.delete() reports failure through its return value rather than by
                        // throwing, so a file that stays behind does not end the stream.
                        image.getFile().delete();
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void nil) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the loading view is hidden and selectedItems is kept, since
                        // only the completion handler clears it.
                        view.hideLoading();
                        view.showError(throwable);
                        Logger.t("LocalFaceHistoryPresenter").e(throwable, "");
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        // Completion arrives after every checked row has been processed.
                        view.hideLoading();
                        selectedItems.clear();
                    }
                }));
        }
    }

    @Override
    public void onImageClick(File imageFile) {
        view.showFile(imageFile);
    }

    @Override
    public void onCheckChanged(LocalFaceHistoryItemViewModel itemViewModel, boolean isChecked) {
        if (isChecked) {
            selectedItems.add(itemViewModel);
        } else {
            selectedItems.remove(itemViewModel);
        }

        // Example: checking two rows gives size 2 and EDITING; unchecking both returns size 0 and
        // EDITING_NONE. Each call re-runs updateStatus and its animation.
        updateStatus(selectedItems.size() > 0 ? LocalFaceHistoryStatus.EDITING : LocalFaceHistoryStatus.EDITING_NONE);
    }
}
