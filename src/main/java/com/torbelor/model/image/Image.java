/*
 * Immutable description of a gallery image, made of an id, display name and file path. It can be
 * read from a query cursor and sent through a Parcel. Identity rests on the id alone: equals and
 * hashCode ignore name and path.
 */
package com.torbelor.model.image;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 相册中的一张图片（MediaStore 的一行）
 */
public class Image implements Parcelable {
    private final long id;
    private final String name;
    private final String path;

    public Image(long id, String name, String path) {
        this.id = id;
        this.name = name;
        this.path = path;
    }

    /**
     * 读取 ImageLoader.queryImages 查询出的当前行：_id, _display_name, _data
     */
    public static Image fromCursor(Cursor cursor) {
        return new Image(cursor.getLong(0), cursor.getString(1), cursor.getString(2));
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    @Override
    public boolean equals(Object o) {
        // Two Images with the same id but different names or paths compare equal, so a HashSet
        // holds at most one Image per id.
        return o instanceof Image && ((Image) o).id == id;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits the same way Long.hashCode does, which keeps it
        // consistent with equals.
        return (int) (id ^ (id >>> 32));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(path);
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel source) {
            // Reads the fields in the order writeToParcel wrote them: id, name, path. Changing one
            // order without the other scrambles the fields.
            return new Image(source.readLong(), source.readString(), source.readString());
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
}
