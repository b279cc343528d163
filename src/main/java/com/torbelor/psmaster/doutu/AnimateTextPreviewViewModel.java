/*
 * View-model for the preview area. It keeps a status and a text, exposes them to data binding as
 * View visibility values and a readiness flag, and survives parceling by writing the status
 * ordinal and the text.
 */
package com.torbelor.psmaster.doutu;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import com.android.databinding.library.baseAdapters.BR;

public class AnimateTextPreviewViewModel extends BaseObservable implements Parcelable {

    public enum Status {
        EMPTY,
        PREPARING,
        PREVIEW
    }

    private Status status = Status.EMPTY;
    private String text;

    public AnimateTextPreviewViewModel() {

    }

    /**
     * Only a change of status has any effect. Calling again with the same status but a different
     * text leaves the stored text unchanged and sends no notifications.
     */
    public void setStatus(Status status, String text) {
        if (this.status != status) {
            this.status = status;
            this.text = text;
            notifyPropertyChanged(BR.saveButtonEnable);
            notifyPropertyChanged(BR.previewVisibility);
            notifyPropertyChanged(BR.prepareViewVisibility);
        }
    }

    @Bindable
    public int getLoadingVisibility() {
        if (status == Status.PREPARING) {
            return View.VISIBLE;
        }
        // INVISIBLE, unlike GONE, keeps the view's layout space while it is hidden.
        return View.INVISIBLE;
    }

    @Bindable
    public int getPreviewVisibility() {
        if (status == Status.PREVIEW) {
            return View.VISIBLE;
        }
        return View.INVISIBLE;
    }

    @Bindable
    public boolean isPreviewReady() {
        // Ready only while previewing and when the text is neither null nor empty.
        return status == Status.PREVIEW && !TextUtils.isEmpty(text);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The status travels as its ordinal, for example 2 for PREVIEW, with -1 for null. The
        // reader maps the number back through values(), so reordering the Status constants changes
        // what a parcel decodes to.
        dest.writeInt(this.status == null ? -1 : this.status.ordinal());
        dest.writeString(this.text);
    }

    protected AnimateTextPreviewViewModel(Parcel in) {
        int tmpStatus = in.readInt();
        this.status = tmpStatus == -1 ? null : Status.values()[tmpStatus];
        this.text = in.readString();
    }

    public static final Parcelable.Creator<AnimateTextPreviewViewModel> CREATOR = new Parcelable.Creator<AnimateTextPreviewViewModel>() {
        @Override
        public AnimateTextPreviewViewModel createFromParcel(Parcel source) {
            return new AnimateTextPreviewViewModel(source);
        }

        @Override
        public AnimateTextPreviewViewModel[] newArray(int size) {
            return new AnimateTextPreviewViewModel[size];
        }
    };
}
