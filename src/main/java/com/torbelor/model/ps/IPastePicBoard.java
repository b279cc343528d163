/*
 * Holds the ordered paste pics, the canvas size they are placed in, and the current selection as
 * an observable stream.
 */
package com.torbelor.model.ps;

import android.support.annotation.Nullable;

import java.util.List;

import rx.Observable;

public interface IPastePicBoard {
    List<IPastePic> getPastePics();

    void setCanvasSize(BuguaSize canvasSize);

    void add(IPastePic pastePic);

    Observable<IPastePic> observeSelection();

    void select(IPastePic pastePic);

    @Nullable
    BuguaSize getCanvasSize();

    void remove(IPastePic pastePic);
}
