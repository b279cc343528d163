/*
 * Adds Android Parcel support to a comment value. CREATOR rebuilds an instance by reading ten
 * values in constructor-parameter order, and writeToParcel flattens the getters into a Parcel. The
 * user is nested as a Parcelable and the replies as a list of Comment, each loaded with its own
 * class loader.
 */
package com.torbelor.model.template.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.torbelor.model.account.User;

import java.util.List;

/**
 * Parcelable comment with its user and replies nested.
 */
final class AutoValue_Comment extends $AutoValue_Comment {
  public static final Parcelable.Creator<AutoValue_Comment> CREATOR = new Parcelable.Creator<AutoValue_Comment>() {
        @Override
        @SuppressWarnings("unchecked")
        public AutoValue_Comment createFromParcel(Parcel parcel) {
            // The liked flag travels as an int, where 1 means true and any other value means
            // false; the unchecked cast is needed because readArrayList returns a raw list.
            return new AutoValue_Comment(parcel.readLong(), parcel.<User>readParcelable(User.class.getClassLoader()), parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt() == 1, (List<Comment>) parcel.readArrayList(Comment.class.getClassLoader()), parcel.readInt());
        }

        @Override
        public AutoValue_Comment[] newArray(int size) {
            return new AutoValue_Comment[size];
        }
    };

  AutoValue_Comment(
        final long id,
        final User user,
        final long time,
        final String text,
        final String image,
        final String thumbImage,
        final int likeNumber,
        final boolean liked,
        final List<Comment> comments,
        final int commentNumber) {
    super(id, user, time, text, image, thumbImage, likeNumber, liked, comments, commentNumber);
  }

  @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(getCreateTime());
        dest.writeParcelable(getUser(), flags);
        dest.writeLong(getId());
        dest.writeString(getDescription());
        dest.writeString(getText());
        dest.writeString(getThumbImage());
        dest.writeInt(getLikeTimes());
        // The boolean is written as 1 or 0 to match the readInt() == 1 check in CREATOR.
        dest.writeInt(isLiked() ? 1 : 0);
        dest.writeList(getChildren());
        dest.writeInt(getCommentNumber());
    }

  @Override
    public int describeContents() {
        return 0;
    }
}
