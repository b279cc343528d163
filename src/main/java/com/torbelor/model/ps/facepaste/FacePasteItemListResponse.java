/*
 * Immutable AutoValue result for one page of faces in a category: an ok flag, an optional message
 * and lastId, and the items, built from JSON through the Gson adapter that AutoValue generates.
 */
package com.torbelor.model.ps.facepaste;

import android.support.annotation.Nullable;
import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.torbelor.model.ps.imagepaste.PasteItem;
import com.torbelor.model.ps.imagepaste.PasteSection;

import java.util.List;

/**
 * 某分类的脸的列表
 */
@AutoValue
public abstract class FacePasteItemListResponse {
    public abstract boolean isOk();

    @Nullable
    public abstract Long getLastId();

    @Nullable
    public abstract String getMessage();

    public abstract List<PasteItem> getPasteItems();

    /**
     * Gson must use this generated adapter to build instances, because the abstract class itself
     * cannot be created directly.
     */
    public static TypeAdapter<FacePasteItemListResponse> typeAdapter(Gson gson) {
        return new AutoValue_FacePasteItemListResponse.GsonTypeAdapter(gson);
    }
}
