/*
 * Makes ItemPosition passable through a Parcel: writeToParcel emits x, y, w, h and angle as
 * floats, then start and end as ints, and CREATOR reads the same seven values back in that order
 * into the constructor.
 */
package com.torbelor.model.template.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_ItemPosition extends $AutoValue_ItemPosition {
  public static final Parcelable.Creator<AutoValue_ItemPosition> CREATOR = new Parcelable.Creator<AutoValue_ItemPosition>() {
    @Override
    public AutoValue_ItemPosition createFromParcel(Parcel in) {
      // The reads must stay in the exact order of writeToParcel; a Parcel carries no field names,
      // so swapping any two floats would silently mix up coordinates.
      return new AutoValue_ItemPosition(
          in.readFloat(),
          in.readFloat(),
          in.readFloat(),
          in.readFloat(),
          in.readFloat(),
          in.readInt(),
          in.readInt());
    }

    @Override
    public AutoValue_ItemPosition[] newArray(int size) {
      return new AutoValue_ItemPosition[size];
    }
  };

  AutoValue_ItemPosition(float x, float y, float w, float h, float angle, int start, int end) {
    super(x, y, w, h, angle, start, end);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeFloat(getX());
    dest.writeFloat(getY());
    dest.writeFloat(getW());
    dest.writeFloat(getH());
    dest.writeFloat(getAngle());
    dest.writeInt(getStart());
    dest.writeInt(getEnd());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
