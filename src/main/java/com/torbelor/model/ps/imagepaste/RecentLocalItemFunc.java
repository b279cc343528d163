/*
 * Rx function that puts a PasteClass with id -1 and the recent-local label at the front of a class
 * list, reading the label through the delegate's application.
 */
package com.torbelor.model.ps.imagepaste;

import com.torbelor.model.R;

import java.util.List;

import rx.functions.Func1;

class RecentLocalItemFunc implements Func1<List<PasteClass>, List<PasteClass>> {

    /**
     * Must be set before call, since the label is read through it.
     */
    LocalImagePasteDataSourceDelegate delegate;

    public List<PasteClass> addRecentLocalItem(List<PasteClass> pasteClasses) {
        // Inserts into and returns the list it was given, so that list must be mutable.
        pasteClasses.add(0,
                PasteClass.create(-1, delegate.application.getString(R.string.recent_local_selected)));

        return pasteClasses;
    }

    @Override
    public List<PasteClass> call(List<PasteClass> pasteClasses) {
        return addRecentLocalItem(pasteClasses);
    }
}
