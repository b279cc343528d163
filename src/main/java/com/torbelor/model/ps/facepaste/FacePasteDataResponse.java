/*
 * Reply listing face paste sections, with a result flag, an optional cursor and message, and a
 * long time stamp. sections and time carry no Nullable mark, unlike lastId and message. Instances
 * are read from JSON through typeAdapter.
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
 * 所有脸的分类及脸，time 为数据的更新时间
 */
@AutoValue
public abstract class FacePasteDataResponse {
    public abstract boolean isOk();

    @Nullable
    public abstract Long getLastId();

    @Nullable
    public abstract String getMessage();

    public abstract List<PasteSection> getSections();

    public abstract long getTime();

    public static TypeAdapter<FacePasteDataResponse> typeAdapter(Gson gson) {
        return new AutoValue_FacePasteDataResponse.GsonTypeAdapter(gson);
    }
}
