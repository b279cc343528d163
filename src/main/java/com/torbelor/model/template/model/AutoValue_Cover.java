/*
 * Gives the Cover value Android Parcelable support so it can be put into a Parcel, for example
 * inside a Bundle. writeToParcel flattens two ints and then three strings. The CREATOR reads two
 * ints and three strings back and hands them to the package-private constructor.
 */
package com.torbelor.model.template.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_Cover extends $AutoValue_Cover {
  /**
   * Android finds this creator through the public static CREATOR field when unparcelling, so the
   * field name and its visibility must stay as they are.
   */
  public static final Parcelable.Creator<AutoValue_Cover> CREATOR = new Parcelable.Creator<AutoValue_Cover>() {
        @Override
        public AutoValue_Cover createFromParcel(Parcel parcel) {
            // Reads must match writeToParcel's order exactly: width, height, originPic, effectPic,
            // effectThumb. Swapping height and width would silently transpose the dimensions.
            return new AutoValue_Cover(parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public AutoValue_Cover[] newArray(int size) {
            return new AutoValue_Cover[size];
        }
    };

  AutoValue_Cover(
        final int height,
        final int width,
        final String originPic,
        final String effectPic,
        final String effectThumb) {
    super(height, width, originPic, effectPic, effectThumb);
  }

  @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(getWidth());
        dest.writeInt(getHeight());
        // writeString accepts null, so a missing picture value survives the trip as null.
        dest.writeString(getOriginPic());
        dest.writeString(getEffectPic());
        dest.writeString(getEffectThumb());
    }

  /**
   * Returns 0 because no file descriptors are written into the parcel.
   */
  @Override
    public int describeContents() {
        return 0;
    }
}
