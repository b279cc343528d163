/*
 * Wraps another board and forwards every call to it while counting text pics: each add of a
 * TextPastePic raises the count, and each remove of one lowers it.
 */
package com.torbelor.model.ps;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

/**
 * 粘贴画板的包装，统计粘贴文字的数量
 */
public class TextPasteCounterBoard implements ITextPasteCounterBoard {
    private int textCount = 0;
    private final IPastePicBoard board;

    @Inject
    public TextPasteCounterBoard(IPastePicBoard board) {
        this.board = board;
    }

    @Override
    public void add(IPastePic pastePic) {
        board.add(pastePic);

        // The test is on the concrete TextPastePic class, so other ITextPastePic implementations
        // are not counted.
        if (pastePic instanceof TextPastePic) {
            textCount++;
        }
    }

    @Override
    public void select(IPastePic pastePic) {
        board.select(pastePic);
    }

    @Override
    public void remove(IPastePic pastePic) {
        board.remove(pastePic);

        // The count drops on every remove call made with a text pic, whether or not the wrapped
        // board held it.
        if (pastePic instanceof TextPastePic) {
            textCount--;
        }
    }

    @Override
    public int getTextCount() {
        return textCount;
    }

    @Override
    public Observable<IPastePic> observeSelection() {
        return board.observeSelection();
    }

    @Override
    public List<IPastePic> getPastePics() {
        return board.getPastePics();
    }

    @Override
    public BuguaSize getCanvasSize() {
        return board.getCanvasSize();
    }

    @Override
    public void setCanvasSize(BuguaSize canvasSize) {
        board.setCanvasSize(canvasSize);
    }
}
