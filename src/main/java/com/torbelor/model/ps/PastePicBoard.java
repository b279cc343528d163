/*
 * Keeps paste pics in a list whose order is the drawing order, with the last pic on top, and
 * tracks one selected pic. Selecting sets every pic's flag, moves the chosen pic to the end of the
 * list and publishes it through a BehaviorSubject, so a new subscriber gets the latest selection
 * at once. Removing a pic publishes null.
 */
package com.torbelor.model.ps;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.Subject;

public class PastePicBoard implements IPastePicBoard {
    private final List<IPastePic> pastePics = new ArrayList<>();
    private IPastePic selected;
    private Subject<IPastePic, IPastePic> selectionSubject = BehaviorSubject.create();
    /**
     * 用户编辑区域的尺寸
     */
    @Nullable
    private BuguaSize canvasSize;

    @Inject
    public PastePicBoard() {
    }

    @Override
    public void add(IPastePic pastePic) {
        pastePics.add(pastePic);

        if (pastePic.isSelected()) {
            select(pastePic);
        }
    }

    @Override
    public void select(IPastePic pastePic) {
        selected = pastePic;
        // 降序设置选中状态，以提升选中的图片的zorder
        for (int i = pastePics.size() - 1; i >= 0; i--) {
            IPastePic pic = pastePics.get(i);

            boolean isCurrent = pic == pastePic;
            pic.setSelected(isCurrent);
            if (isCurrent) {
                // 提升zorder
                pastePics.remove(pastePic);
                pastePics.add(pastePic);
            }
        }

        selectionSubject.onNext(pastePic);
    }

    @Override
    public void remove(IPastePic pastePic) {
        pastePics.remove(pastePic);

        // Null is published on every removal, even of a pic that was not selected.
        selectionSubject.onNext(null);
    }

    @Override
    public String toString() {
        return "PastePicBoard{" +
                "pastePics=" + pastePics +
                ", selectedPastePic=" + selected +
                '}';
    }

    @Override
    @Nullable
    public BuguaSize getCanvasSize() {
        return canvasSize;
    }

    @Override
    public List<IPastePic> getPastePics() {
        // The live list is returned, not a copy.
        return pastePics;
    }

    @Override
    public void setCanvasSize(BuguaSize canvasSize) {
        this.canvasSize = canvasSize;
    }

    @Override
    public Observable<IPastePic> observeSelection() {
        return selectionSubject;
    }
}
