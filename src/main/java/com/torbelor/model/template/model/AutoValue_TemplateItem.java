/*
 * Parcel support for TemplateItem: CREATOR reads type, positions and style in the order that
 * writeToParcel writes them.
 */
package com.torbelor.model.template.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class AutoValue_TemplateItem extends $AutoValue_TemplateItem {
  public static final Parcelable.Creator<AutoValue_TemplateItem> CREATOR = new Parcelable.Creator<AutoValue_TemplateItem>() {
    @Override
    @SuppressWarnings("unchecked")
    public AutoValue_TemplateItem createFromParcel(Parcel in) {
      // Positions are read with ItemPosition's class loader so each element can be rebuilt, and
      // the unchecked cast passes the raw list as List<ItemPosition>; a null style written by
      // writeParcelable reads back as null.
      return new AutoValue_TemplateItem(
          in.readInt(),
          in.readArrayList(ItemPosition.class.getClassLoader()),
          (ItemStyle) in.readParcelable(ItemStyle.class.getClassLoader()));
    }

    @Override
    public AutoValue_TemplateItem[] newArray(int size) {
      return new AutoValue_TemplateItem[size];
    }
  };

  AutoValue_TemplateItem(int type, List<ItemPosition> positions, ItemStyle style) {
    super(type, positions, style);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(getType());
    dest.writeList(getPositions());
    dest.writeParcelable(getStyle(), flags);
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
