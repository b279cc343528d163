/*
 * Adds a text count query on top of IPastePicBoard.
 */
package com.torbelor.model.ps;

/**
 * 统计粘贴文字数量的画板
 */
public interface ITextPasteCounterBoard extends IPastePicBoard {
    int getTextCount();
}
