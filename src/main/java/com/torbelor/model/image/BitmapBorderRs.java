/*
 * An IBitmapBorder implementation that Dagger can build from the Application.
 */
package com.torbelor.model.image;

import android.app.Application;

import javax.inject.Inject;

public class BitmapBorderRs implements IBitmapBorder {
    @Inject
    public BitmapBorderRs(Application application) {

    }
}
