/*
 * Parcelable value type for one emotion image, which has a local file Uri and/or a server Uri.
 * getUri prefers the local one, and equality and hashing use that chosen Uri. isSaved tells
 * whether the record has a database id. The parcel constructor and writeToParcel must read and
 * write the fields in the same order.
 */
package com.torbelor.psmaster.doutu;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一个表情：本地文件和/或服务器地址；id 为 -1 表示还没存进数据库
 */
public class Emotion implements Parcelable {
    private final long id;
    private final String name;
    private final Uri localUri;
    private final Uri remoteUri;
    private final long folderId;
    private final long createTime;
    private final String tag;

    /**
     * Short form: name and tag are null, folderId is -1 and createTime is 0.
     */
    public Emotion(long id, Uri localUri, Uri remoteUri) {
        this(id, null, localUri, remoteUri, -1, 0, null);
    }

    public Emotion(long id, String name, Uri localUri, Uri remoteUri, long folderId,
                   long createTime, String tag) {
        this.id = id;
        this.name = name;
        this.localUri = localUri;
        this.remoteUri = remoteUri;
        this.folderId = folderId;
        this.createTime = createTime;
        this.tag = tag;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Uri getLocalUri() {
        return localUri;
    }

    public Uri getRemoteUri() {
        return remoteUri;
    }

    public long getFolderId() {
        return folderId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getTag() {
        return tag;
    }

    /**
     * 有本地文件时用本地的，否则用服务器地址
     */
    public Uri getUri() {
        return localUri != null ? localUri : remoteUri;
    }

    /**
     * 缩略图地址：表情没有单独的缩略图，就是表情本身的地址
     */
    public Uri getThumbnailUri() {
        return getUri();
    }

    /**
     * True only when the chosen Uri has the "file" scheme. A remote-only emotion, or one with a
     * local content Uri, returns false.
     */
    public boolean isLocal() {
        Uri uri = getUri();
        return uri != null && "file".equals(uri.getScheme());
    }

    /**
     * Any id at or below zero counts as unsaved, so both -1 and 0 return false.
     */
    public boolean isSaved() {
        return id > 0;
    }

    /**
     * 同一个地址就是同一张表情（选图时按它增删）
     */
    @Override
    public boolean equals(Object o) {
        // Compares only the chosen Uris, not id or name, so a saved and an unsaved emotion with
        // the same file are equal. This is false whenever this emotion's Uri is null.
        return o instanceof Emotion && getUri() != null && getUri().equals(((Emotion) o).getUri());
    }

    @Override
    public int hashCode() {
        // Uses the same Uri as equals, so equal emotions hash alike. A null Uri hashes to 0.
        return getUri() == null ? 0 : getUri().hashCode();
    }

    /**
     * Reads in exactly the order writeToParcel writes: id, name, the two Uris, folderId,
     * createTime, tag. Reordering either side corrupts every field read after the change.
     */
    protected Emotion(Parcel in) {
        id = in.readLong();
        name = in.readString();
        localUri = in.readParcelable(Uri.class.getClassLoader());
        remoteUri = in.readParcelable(Uri.class.getClassLoader());
        folderId = in.readLong();
        createTime = in.readLong();
        tag = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeParcelable(localUri, flags);
        dest.writeParcelable(remoteUri, flags);
        dest.writeLong(folderId);
        dest.writeLong(createTime);
        dest.writeString(tag);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable so the platform can rebuild Emotion objects and arrays from a parcel.
     */
    public static final Creator<Emotion> CREATOR = new Creator<Emotion>() {
        @Override
        public Emotion createFromParcel(Parcel in) {
            return new Emotion(in);
        }

        @Override
        public Emotion[] newArray(int size) {
            return new Emotion[size];
        }
    };
}
