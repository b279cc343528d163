package com.torbelor.model.imagepicker;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import java.io.File;

/**
 * The screen to open with a picked (or captured) image file. Parcelable so it can travel through
 * the picker's intents.
 */
public interface INextIntent extends Parcelable {
    Intent createIntent(Context context, File file);
}
