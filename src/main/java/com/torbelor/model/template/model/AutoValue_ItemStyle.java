/*
 * Parcel support for ItemStyle: the three strings go through writeString and readString, and the
 * layer goes through writeValue and readValue, with CREATOR reading them in the order
 * writeToParcel writes them.
 */
package com.torbelor.model.template.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_ItemStyle extends $AutoValue_ItemStyle {
  public static final Parcelable.Creator<AutoValue_ItemStyle> CREATOR = new Parcelable.Creator<AutoValue_ItemStyle>() {
    @Override
    public AutoValue_ItemStyle createFromParcel(Parcel in) {
      return new AutoValue_ItemStyle(
          in.readString(),
          in.readString(),
          in.readString(),
          (Integer) in.readValue(Integer.class.getClassLoader()));
    }

    @Override
    public AutoValue_ItemStyle[] newArray(int size) {
      return new AutoValue_ItemStyle[size];
    }
  };

  AutoValue_ItemStyle(String textColor, String borderColor, String text, Integer layer) {
    super(textColor, borderColor, text, layer);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(getTextColor());
    dest.writeString(getBorderColor());
    dest.writeString(getText());
    // writeValue tags the value with its type, so a null layer round-trips as null, which writeInt
    // could not express.
    dest.writeValue(getLayer());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
