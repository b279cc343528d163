/*
 * An immutable value type generated by AutoValue, made parcelable and read from JSON by Gson, with
 * each JSON field name given by its SerializedName annotation. It holds an entry's id, title, like
 * count, price, owner, liked and switch flags, two lists of strings and a creation time.
 */
package com.torbelor.model.ps;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.torbelor.model.account.User;

import java.util.List;

@AutoValue
public abstract class PBBSContent implements Parcelable {
    /**
     * Returns the Gson adapter generated alongside the AutoValue class; register it with Gson to
     * read this type.
     */
    public static TypeAdapter<PBBSContent> createGsonAdapter(Gson gson) {
        return new $AutoValue_PBBSContent.GsonTypeAdapter(gson);
    }

    @SerializedName("id")
    abstract public int getId();

    @SerializedName("title")
    abstract public String getTitle();

    @SerializedName("like_count")
    abstract public int getLikeCount();

    @SerializedName("price")
    abstract public long getPrice();

    @SerializedName("owner")
    abstract public User getOwner();

    @SerializedName("liked")
    abstract public boolean isLiked();

    @SerializedName("before_emotions")
    abstract public List<String> getBeforeEmotions();

    @SerializedName("after_emotions")
    abstract public List<String> getAfterEmotions();

    @SerializedName("switch")
    abstract public boolean isSwitch();

    @SerializedName("qq")
    abstract public String getQq();

    @SerializedName("create_time")
    public abstract long getCreateTime();
}
