/*
 * Loads the album's images off the main thread and keeps them together with the page the view
 * reports, so it can hand out, count and delete the current image. queryImages runs the media
 * query on the io scheduler, fills the list on the main thread and passes it to showImages; the
 * pager adapter then holds that same list, so removals made here show up there after
 * refreshAdapter. detachView cancels a query still in flight.
 */
package com.torbelor.psmaster.preview;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.esafirm.imagepicker.features.ImageLoader;
import com.torbelor.model.image.Image;
import com.torbelor.psmaster.eventbus.MyProductUpdate;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;

import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AlbumPreviewPresenter implements AlbumPreviewContract.Presenter {
    /**
     * Never reassigned, only added to and removed from, because the view's adapter holds this same
     * reference.
     */
    private List<Image> images = new ArrayList<>();
    private ContentResolver contentResolver;
    private AlbumPreviewContract.View view;
    private int currentPosition;
    private Subscription subscription;

    public AlbumPreviewPresenter(ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }

    @Override
    public void loadAlbum() {
        queryImages();
    }

    @Override
    public void attachView(AlbumPreviewContract.View view) {
        this.view = view;
    }

    @Override
    public void setPosition(int position) {
        currentPosition = position;
    }

    @Override
    public Image getCurrentImage() {
        return images.get(currentPosition);
    }

    @Override
    public int getImageCount() {
        return images.size();
    }

    @Override
    public void deleteCurrent() {
        // Guards against a position past the end: with 3 images only positions 0 to 2 pass, since
        // size - 1 >= position.
        if (images != null && images.size() - 1 >= currentPosition) {
            Image image = images.get(currentPosition);
            Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    image.getId());
            contentResolver.delete(uri, null, null);
            // Tells other screens through the default EventBus once the media store row has been
            // deleted.
            EventBus.getDefault().post(new MyProductUpdate());

            images.remove(currentPosition);
            // Deleting the last image leaves nothing to page through, so the view closes instead
            // of refreshing.
            if (images.isEmpty()) {
                view.exit();
            } else {
                view.refreshAdapter();
            }
        }
    }

    @Override
    public void detachView() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }


    private void queryImages() {
        subscription = Single.fromCallable(new Callable<Cursor>() {
            @Override
            public Cursor call() throws Exception {
                return ImageLoader.queryImages(contentResolver, "P图大神");
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Cursor>() {
                    @Override
                    public void call(Cursor cursor) {
                        // Each row becomes an Image appended to the shared list, and the cursor is
                        // closed before the view is handed the list.
                        while (cursor.moveToNext()) {
                            images.add(Image.fromCursor(cursor));
                        }

                        cursor.close();
                        view.showImages(images);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }
}
