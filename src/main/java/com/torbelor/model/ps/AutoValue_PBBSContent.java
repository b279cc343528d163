/*
 * Concrete PBBSContent that can travel in a Parcel. writeToParcel writes the eleven fields in
 * constructor order and CREATOR reads them back in exactly that order, so the two sequences must
 * change together. Booleans travel as ints, 1 for true and 0 for false.
 */
package com.torbelor.model.ps;

import android.os.Parcel;
import android.os.Parcelable;

import com.torbelor.model.account.User;

import java.util.List;

final class AutoValue_PBBSContent extends $AutoValue_PBBSContent {
  public static final Parcelable.Creator<AutoValue_PBBSContent> CREATOR
    = new Parcelable.Creator<AutoValue_PBBSContent>() {
    @Override
    public AutoValue_PBBSContent createFromParcel(Parcel in) {
      // Any int other than 1 reads back as false. Null reference values reaching this constructor
      // are rejected by the value base with NullPointerException.
      return new AutoValue_PBBSContent(
        in.readLong(),
        in.readString(),
        in.readArrayList(String.class.getClassLoader()),
        (User) in.readParcelable(User.class.getClassLoader()),
        in.readArrayList(String.class.getClassLoader()),
        in.readLong(),
        in.readInt(),
        in.readInt(),
        in.readInt() == 1,    // bool
        in.readString(),
        in.readInt() == 1
      );
    }

    @Override
    public AutoValue_PBBSContent[] newArray(int size) {
      return new AutoValue_PBBSContent[size];
    }
  };

  AutoValue_PBBSContent(
    long createTime,
    String qq,
    List<String> beforeEmotions,
    User owner,
    List<String> afterEmotions,
    long price,
    int id,
    int likeCount,
    boolean liked, String title,
    boolean needMoney
  ) {
    super(
      createTime,
      qq,
      beforeEmotions,
      owner,
      afterEmotions,
      price,
      id,
      likeCount,
      liked,
      title,
      needMoney
    );
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(getCreateTime());
    dest.writeString(getQq());
    // writeList pairs with readArrayList in CREATOR, which uses String's class loader for the
    // elements.
    dest.writeList(getBeforeEmotions());
    dest.writeParcelable(getOwner(), flags);
    dest.writeList(getAfterEmotions());
    dest.writeLong(getPrice());
    dest.writeInt(getId());
    dest.writeInt(getLikeCount());
    dest.writeInt(isLiked() ? 1 : 0);
    dest.writeString(getTitle());
    dest.writeInt(isSwitch() ? 1 : 0);
  }
}
