/*
 * Presenter for a grid of MediaStore images: it queries the images on an io thread and hands the
 * cursor and the shared selection list to the attached view. It reloads on start and whenever a
 * MyProductUpdate event arrives on the default EventBus. The view toggles items into
 * selectedImages, and the presenter enables the delete control only when that list changes between
 * empty and non-empty. deleteSelected removes the chosen rows and then reloads. attachView must
 * run before start or toggleSelection, and before any load completes, because each of those
 * callbacks dereferences view.
 */
package com.torbelor.psmaster.myproduct;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.esafirm.imagepicker.features.ImageLoader;
import com.torbelor.model.image.Image;
import com.torbelor.psmaster.eventbus.MyProductUpdate;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MyProductPresenter implements MyProductContract.Presenter {
    private MyProductContract.View view;
    /**
     * The same list instance is passed to the view on every load, so the view sees selections made
     * here without another call; only exitEditMode clears it.
     */
    private ArrayList<Image> selectedImages = new ArrayList<>();
    private ContentResolver contentResolver;

    MyProductPresenter(ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }

    @Override
    public void start() {
        // EventBus throws if the same subscriber registers twice, so each start() needs a matching
        // destroy().
        EventBus.getDefault().register(this);
        loadImages();
    }

    @Override
    public void destroy() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * With no threadMode given, EventBus calls this on the posting thread; that is fine because
     * loadImages moves the query to io itself.
     */
    @Subscribe
    public void onMessageEvent(MyProductUpdate event) {
        loadImages();
    }

    @Override
    public void exitEditMode() {
        // Clearing the list first means the next toggleSelection starts from empty, so its first
        // add enables delete again.
        selectedImages.clear();
        view.setDeleteEnabled(false);
    }

    @Override
    public void deleteSelected() {
        // Deletes one MediaStore row per selected image on the io thread. onCompleted runs only if
        // no delete threw, so leaving edit mode happens only after every delete succeeded; a failed
        // delete still reloads so the grid shows what was removed.
        Observable.from(new ArrayList<>(selectedImages))
                .map(new Func1<Image, Boolean>() {
                    @Override
                    public Boolean call(Image image) {
                        // Iterates a copy of the selection taken at subscribe time, so toggles
                        // made during the delete do not change which rows are removed; for an
                        // image with id 42 this appends "/42" to the external images URI.
                        Uri uri = ContentUris
                                .withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image.getId());
                        contentResolver.delete(uri, null, null);
                        return true;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loadImages();
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        view.setEditMode(false);
                        loadImages();
                    }
                });
    }

    /**
     * Each call starts an independent query; the results arrive on the main thread, where view may
     * be touched, and the selection is sent before the cursor.
     */
    private void loadImages() {
        Single
                .fromCallable(new Callable<Cursor>() {
                    @Override
                    public Cursor call() throws Exception {
                        return ImageLoader.queryImages(contentResolver, "P图大神");
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Cursor>() {
                    @Override
                    public void call(Cursor cursor) {
                        view.showSelectedImages(selectedImages);
                        view.showCursor(cursor);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    @Override
    public void onImageClick(Image image) {
        view.showPreview(image);
    }

    @Override
    public void attachView(MyProductContract.View view) {
        this.view = view;
    }

    @Override
    public boolean toggleSelection(Image image) {
        // Example: with an empty list, toggling A makes originalEmpty true and afterEmpty false,
        // so delete is enabled; toggling A again disables it; toggles that keep the list non-empty
        // make no view call.
        boolean originalEmpty = selectedImages.isEmpty();
        boolean selected;
        // contains and remove rely on Image.equals, so an equal but distinct Image instance counts
        // as already selected.
        if (selectedImages.contains(image)) {
            selected = false;
            selectedImages.remove(image);
        } else {
            selected = true;
            selectedImages.add(image);
        }
        boolean afterEmpty = selectedImages.isEmpty();

        if (originalEmpty != afterEmpty) {
            view.setDeleteEnabled(!afterEmpty);
        }

        return selected;
    }
}
