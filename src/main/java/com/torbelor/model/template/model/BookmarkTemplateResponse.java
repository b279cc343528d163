/*
 * One page of bookmarked templates, read by Gson through the adapter that typeAdapter returns.
 */
package com.torbelor.model.template.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.torbelor.model.network.IBuguaResponse;

import java.util.List;

/**
 * 一页收藏的模板
 */
public abstract class BookmarkTemplateResponse implements IBuguaResponse {
    public abstract List<DiscoverTemplate> getTemplates();

    /**
     * Returns the same value as getLastId, offered under a paging name.
     */
    public Long getNextCursor() {
        return getLastId();
    }

    public static TypeAdapter<BookmarkTemplateResponse> typeAdapter(Gson gson) {
        return new AutoValue_BookmarkTemplateResponse.GsonTypeAdapter(gson);
    }
}
