/*
 * Gives the Template value Android Parcelable support. writeToParcel writes the id, the name and
 * then the item list. The CREATOR reads them back in that same order and passes them to the
 * package-private constructor.
 */
package com.torbelor.model.template.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class AutoValue_Template extends $AutoValue_Template {

    public static final Parcelable.Creator<AutoValue_Template> CREATOR = new Parcelable.Creator<AutoValue_Template>() {
        @Override
        public AutoValue_Template createFromParcel(Parcel parcel) {
            return new AutoValue_Template(
                parcel.readLong(),
                parcel.readString(),
                parcel.readArrayList(TemplateItem.class.getClassLoader()));
        }

        @Override
        public AutoValue_Template[] newArray(int size) {
            return new AutoValue_Template[size];
        }
    };

  AutoValue_Template(
        final long id,
        final String name,
        final List<TemplateItem> items) {
    super(id, name, items);
  }

  @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(getId());
        dest.writeString(getName());
        // writeList writes each element tagged by its runtime type, so every item must be a type
        // Parcel can write, such as a Parcelable.
        dest.writeList(getItems());
    }

  @Override
    public int describeContents() {
        return 0;
    }
}
