/*
 * Immutable value holding the chat ad image address and the show flag, passed between Android
 * components as a Parcelable.
 */
package com.torbelor.psmaster.ads;

import android.os.Parcel;
import android.os.Parcelable;

public class ChatAd implements Parcelable {
    /**
     * 广告图片的地址
     */
    private final String imageUri;
    /**
     * 是否需要展示广告
     */
    private final boolean showAd;

    public ChatAd(String imageUri, boolean showAd) {
        this.imageUri = imageUri;
        this.showAd = showAd;
    }

    @Override
    public String toString() {
        return "ChatAd{" +
                "imageUri='" + imageUri + '\'' +
                ", showAd=" + showAd +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the string first and then the flag as one byte (1 or 0). The Parcel constructor
        // must read them back in this same order.
        dest.writeString(this.imageUri);
        dest.writeByte(this.showAd ? (byte) 1 : (byte) 0);
    }

    protected ChatAd(Parcel in) {
        this.imageUri = in.readString();
        // Any non-zero byte reads back as true.
        this.showAd = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ChatAd> CREATOR = new Parcelable.Creator<ChatAd>() {
        @Override
        public ChatAd createFromParcel(Parcel source) {
            return new ChatAd(source);
        }

        @Override
        public ChatAd[] newArray(int size) {
            return new ChatAd[size];
        }
    };
}
