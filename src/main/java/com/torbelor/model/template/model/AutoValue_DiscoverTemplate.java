/*
 * Gives the DiscoverTemplate value Android Parcelable support. writeToParcel writes its seven
 * properties as a fixed sequence of primitives, strings and a nested Parcelable. The CREATOR reads
 * a sequence back in constructor order to rebuild the value. The Cover is handled by its own
 * writeToParcel and CREATOR.
 */
package com.torbelor.model.template.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_DiscoverTemplate extends $AutoValue_DiscoverTemplate {
  public static final Parcelable.Creator<AutoValue_DiscoverTemplate> CREATOR = new Parcelable.Creator<AutoValue_DiscoverTemplate>() {
        @Override
        public AutoValue_DiscoverTemplate createFromParcel(Parcel parcel) {
            // The class loader passed to readParcelable lets Parcel resolve the Cover class name
            // that writeParcelable stored ahead of the cover's data.
            return new AutoValue_DiscoverTemplate(parcel.readInt(), parcel.readLong(), parcel.readInt(), parcel.readByte(), parcel.readString(), parcel.readString(), parcel.<Cover>readParcelable(Cover.class.getClassLoader()));
        }

        @Override
        public AutoValue_DiscoverTemplate[] newArray(int size) {
            return new AutoValue_DiscoverTemplate[size];
        }
    };

  AutoValue_DiscoverTemplate(
        final int useTimes,
        final long recommendId,
        final int category,
        final byte type,
        final String authorName,
        final String authorAvatar,
        final Cover cover) {
    super(useTimes, recommendId, category, type, authorName, authorAvatar, cover);
  }

  @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(getUseTimes());
        dest.writeLong(getRecommendId());
        dest.writeInt(getCategory());
        dest.writeInt(getType());
        dest.writeString(getAuthorName());
        dest.writeString(getAuthorAvatar());
        // writeParcelable records the concrete class name before the cover's fields and handles a
        // null cover, passing flags through to Cover.
        dest.writeParcelable(getCover(), flags);
    }

  /**
   * Returns 0 because neither this value nor its cover writes file descriptors.
   */
  @Override
    public int describeContents() {
        return 0;
    }
}
