/*
 * List item for one downloadable paste image that tracks download state. setProgress moves it to
 * DOWNLOADING and setDownloadedFile moves it to DOWNLOADED. A click either requests a download or
 * hands the downloaded file to the callback, and the thumbnail and full image URIs are parsed from
 * the wrapped item's strings.
 */
package com.torbelor.psmaster.smearphoto;

import android.databinding.Bindable;
import android.net.Uri;
import android.view.View;

import com.android.databinding.library.baseAdapters.BR;
import com.torbelor.buguabase.ui.BaseBuguaListItem;
import com.torbelor.model.ps.imagepaste.PasteItem;
import com.torbelor.psmaster.R;

import java.io.File;

public class PasteItemViewModel extends BaseBuguaListItem {
    public enum PasteItemStatus {
        NOT_DOWNLOAD, DOWNLOADING, DOWNLOADED
    }

    public interface IPasteItemCallback {
        void onDownloadRequested(PasteItem item);

        void onItemDownloaded(PasteItem item, File file);
    }

    private final PasteItem item;
    private File downloadedFile;
    /**
     * Fraction of the download; getProgressPercent scales it so 0.42 shows as 42, matching the
     * maximum of 100.
     */
    private float progress;
    private final IPasteItemCallback callback;
    private PasteItemStatus status = PasteItemStatus.NOT_DOWNLOAD;

    public PasteItemViewModel(PasteItem item, IPasteItemCallback callback) {
        this.item = item;
        this.callback = callback;
    }

    @Bindable
    public int getProgressPercent() {
        return (int) (progress * 100);
    }

    @Override
    public int getViewType() {
        return R.layout.item_paste_image_item;
    }

    public Uri getThumbnailUri() {
        return Uri.parse(item.getThumb());
    }

    public void onClick(View view) {
        // A click while DOWNLOADING matches no case and is ignored.
        switch (status) {
            case NOT_DOWNLOAD:
                callback.onDownloadRequested(item);
                break;
            case DOWNLOADED:
                callback.onItemDownloaded(item, downloadedFile);
                break;
        }
    }

    public int getMaxProgress() {
        return 100;
    }

    public Uri getImageUri() {
        return Uri.parse(item.getUrl());
    }

    @Bindable
    public int getProgressVisibility() {
        if (status == PasteItemStatus.DOWNLOADING) {
            return View.VISIBLE;
        }
        return View.GONE;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        setStatus(PasteItemStatus.DOWNLOADING);
        notifyPropertyChanged(BR.progress);
    }

    private void setStatus(PasteItemStatus status) {
        // Returns early when the status is unchanged, so repeated progress updates do not notify
        // the status-dependent views each time.
        if (this.status == status) {
            return;
        }

        this.status = status;
        notifyPropertyChanged(BR.coverVisibility);
    }

    public void setDownloadedFile(File downloadedFile) {
        this.downloadedFile = downloadedFile;
        setStatus(PasteItemStatus.DOWNLOADED);
    }
}
