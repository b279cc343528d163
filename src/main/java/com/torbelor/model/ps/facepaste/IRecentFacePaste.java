/*
 * Contract for storing and reading the faces used most recently.
 */
package com.torbelor.model.ps.facepaste;

import com.torbelor.model.ps.imagepaste.PasteItem;

import java.util.List;

/**
 * 最近使用的脸
 */
public interface IRecentFacePaste {
    /**
     * Records the face as the newest recent use.
     */
    void add(PasteItem item);

    /**
     * @return 最近使用的脸，最新的在前
     */
    List<PasteItem> getRecentItems();
}
