package com.torbelor.model.imagepicker;

import android.os.Parcel;

/**
 * A next intent that holds no state, so nothing is written to the parcel.
 */
public abstract class BaseNextIntent implements INextIntent {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
