/*
 * Makes BuguaFileDesc parcelable. An int flag comes first, followed by the name when present. The
 * constant names of source, type and directory come last.
 */
package com.torbelor.model.file;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_BuguaFileDesc extends $AutoValue_BuguaFileDesc {
  public static final Parcelable.Creator<AutoValue_BuguaFileDesc> CREATOR = new Parcelable.Creator<AutoValue_BuguaFileDesc>() {
    @Override
    public AutoValue_BuguaFileDesc createFromParcel(Parcel in) {
      return new AutoValue_BuguaFileDesc(
        in.readInt() == 0 ? in.readString() : null,
        Enum.valueOf(com.torbelor.model.file.FileSource.class, in.readString()),
        Enum.valueOf(com.torbelor.model.file.FileType.class, in.readString()),
        Enum.valueOf(com.torbelor.model.file.FileDir.class, in.readString())
      );
    }

    @Override
    public AutoValue_BuguaFileDesc[] newArray(int size) {
      return new AutoValue_BuguaFileDesc[size];
    }
  };

  AutoValue_BuguaFileDesc(
      String fileName,
      FileSource fileSource,
      FileType fileType,
      FileDir fileDir) {
    super(fileName, fileSource, fileType, fileDir);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Mirrors createFromParcel: writes 1 for a null name, or 0 followed by the name.
    if (getFileName() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getFileName());
    }
    // Constant names rather than ordinals are written, so reordering enum constants does not
    // change what a parcel decodes to.
    dest.writeString(getFileSource().name());
    dest.writeString(getFileType().name());
    dest.writeString(getFileDir().name());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
