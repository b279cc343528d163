/*
 * Supplies paste sections as an Observable and reports a click on an item by its id.
 */
package com.torbelor.model.ps.imagepaste;

import java.util.List;

import rx.Observable;

/**
 * 贴图数据源
 */
public interface IImagePasteDataSource {
    Observable<List<PasteSection>> getPasteSections();

    void postPasteClick(long id);
}
