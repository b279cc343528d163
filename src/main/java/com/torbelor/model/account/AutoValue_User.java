/*
 * Parcelable User: writeToParcel writes id, name, avatar, gender and mobile in that order.
 */
package com.torbelor.model.account;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_User extends $AutoValue_User {
  /**
   * Reads fields in the order writeToParcel writes them.
   */
  public static final Parcelable.Creator<AutoValue_User> CREATOR = new Parcelable.Creator<AutoValue_User>() {
    @Override
    public AutoValue_User createFromParcel(Parcel in) {
      // readString returns the null that writeString stored for a null field, so the nullable
      // fields survive the round trip.
      return new AutoValue_User(
        in.readLong(),
        in.readString(),
        in.readString(),
        in.readInt(),
        in.readString()
      );
    }

    @Override
    public AutoValue_User[] newArray(int size) {
      return new AutoValue_User[size];
    }
  };

  AutoValue_User(long id, String name, String avatar, int gender, String mobile) {
    super(id, name, avatar, gender, mobile);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(getId());
    dest.writeString(getName());
    dest.writeString(getAvatar());
    dest.writeInt(getGender());
    dest.writeString(getMobile());
  }

  @Override
  public int describeContents() {
    // Returns 0 because no file descriptors are written.
    return 0;
  }
}
