/*
 * Contract for the object that records the traced path and its paint, derives the crop rectangle
 * from it, and takes the preview size and pen width.
 */
package com.torbelor.model.template;

import android.graphics.Paint;
import android.graphics.Path;

import com.torbelor.model.ps.BuguaPoint;
import com.torbelor.model.ps.BuguaSize;

public interface IFaceCapturePathManager extends FaceCaptureContract.IDrawPathCallback {
    void setSize(BuguaSize previewSize);

    void setPenWidth(float penWidth);

    BuguaPoint getCropPoint();

    Paint getPaint();

    BuguaSize getCropSize();

    void reset();

    Path getPath();
}
