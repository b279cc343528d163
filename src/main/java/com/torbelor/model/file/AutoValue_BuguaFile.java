/*
 * Makes BuguaFile parcelable. The File is written as a Serializable and the descriptor as a nested
 * parcelable. CREATOR reads both back in that same order.
 */
package com.torbelor.model.file;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

final class AutoValue_BuguaFile extends $AutoValue_BuguaFile {
  public static final Parcelable.Creator<AutoValue_BuguaFile> CREATOR = new Parcelable.Creator<AutoValue_BuguaFile>() {
    @Override
    public AutoValue_BuguaFile createFromParcel(Parcel in) {
      // Read order must mirror writeToParcel: file first, then descriptor. BuguaFileDesc's class
      // loader lets the concrete descriptor class be found.
      return new AutoValue_BuguaFile(
        (java.io.File) in.readSerializable(),
        (BuguaFileDesc) in.readParcelable(BuguaFileDesc.class.getClassLoader())
      );
    }

    @Override
    public AutoValue_BuguaFile[] newArray(int size) {
      return new AutoValue_BuguaFile[size];
    }
  };

  AutoValue_BuguaFile(
      File file,
      BuguaFileDesc fileDesc) {
    super(file, fileDesc);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeSerializable(getFile());
    dest.writeParcelable(getFileDesc(), flags);
  }

  @Override
  public int describeContents() {
    // 0 means the parcel carries no file descriptors.
    return 0;
  }
}
