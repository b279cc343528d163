/*
 * Immutable-style comment value: it holds the comment's text, author, timestamps, like state and
 * optional nested replies, and maps some getters to snake_case JSON keys. Each with* helper calls
 * toBuilder to copy every current property into a Builder, overwrites one value, and returns what
 * build produces. The receiver is never modified. create builds an instance directly from its
 * parameters, and typeAdapter provides the Gson adapter for the JSON form.
 */
package com.torbelor.model.template.model;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.torbelor.model.account.User;

import java.util.List;

public abstract class Comment implements Parcelable {
    abstract Builder toBuilder();

    @Nullable
    public abstract String getDescription();

    @SerializedName("comment_number")
    public abstract int getCommentNumber();

    @Nullable
    public abstract String getText();

    @SerializedName("like_times")
    public abstract int getLikeTimes();

    public abstract boolean isLiked();

    public abstract long getId();

    public abstract long getCreateTime();

    @Nullable
    public abstract List<Comment> getChildren();

    public abstract User getUser();

    @SerializedName("thumb_image")
    @Nullable
    public abstract String getThumbImage();

    public static Comment create(long id, User user, long createTime, String text, String description, int likeTimes, boolean isLike) {
        // The two trailing arguments, null and 0, fill the properties that create takes no
        // parameter for.
        return new AutoValue_Comment(id, user, createTime, text, description, description, likeTimes, isLike, null, 0);
    }

    /**
     * Typical use: after a like is toggled on a comment with likeTimes 4, withLikeTimes(5) yields
     * a copy whose other properties match the original.
     */
    public Comment withLikeTimes(int likeTimes) {
        Builder builder = toBuilder();
        builder.setLikeTimes(likeTimes);
        return builder.build();
    }
    /**
     * The value passed here goes to the builder's setFlag, which is the only setter exposed for a
     * boolean property.
     */
    public Comment withFlag(boolean active) {
        Builder builder = toBuilder();
        builder.setFlag(active);
        return builder.build();
    }

    public Comment withCommentNumber(int number) {
        Builder builder = toBuilder();
        builder.setCommentNumber(number);
        return builder.build();
    }

    public Comment withId(long id) {
        Builder builder = toBuilder();
        builder.setId(id);
        return builder.build();
    }

    public static TypeAdapter<Comment> typeAdapter(Gson gson) {
        return new $AutoValue_Comment.GsonTypeAdapter(gson);
    }

    /**
     * Only these four setters are exposed, so id, like count, comment number and the flag are the
     * only properties the with* helpers can change.
     */
    public abstract static class Builder {
        public abstract Builder setId(long id);
        public abstract Builder setLikeTimes(int likeTimes);
        public abstract Builder setCommentNumber(int commentNumber);
        public abstract Builder setFlag(boolean active);
        public abstract Comment build();
    }
}
