/*
 * Selectable image that holds a path and a checked flag, and is made Parcelable so it can be
 * passed between Android components.
 */
package com.torbelor.psmaster.doutu;

import android.os.Parcel;
import android.os.Parcelable;

public class ImgModel implements LocalImagePreviewActivity.ISelectableImage {

    private boolean checked;
    private String path;

    public ImgModel() {
    }

    @Override
    public String getImagePath() {
        return path;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The path is written before the checked byte, and the Parcel constructor must read them
        // back in that same order.
        dest.writeString(this.path);
        // The boolean travels as one byte: 1 for true, 0 for false.
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
    }

    public ImgModel(String path, boolean checked) {
        this.path = path;
        this.checked = checked;
    }

    protected ImgModel(Parcel in) {
        this.path = in.readString();
        // Any non-zero byte reads back as checked.
        this.checked = in.readByte() != 0;
    }

    /**
     * Static creator that rebuilds instances from a Parcel through the protected constructor.
     */
    public static final Parcelable.Creator<ImgModel> CREATOR = new Parcelable.Creator<ImgModel>() {
        @Override
        public ImgModel createFromParcel(Parcel source) {
            return new ImgModel(source);
        }

        @Override
        public ImgModel[] newArray(int size) {
            return new ImgModel[size];
        }
    };
}
