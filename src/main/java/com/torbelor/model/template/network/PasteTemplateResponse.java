/*
 * Paste template data parsed by Gson: the list of PasteItem stickers plus the default text and its
 * fill and outline colours, none marked nullable, alongside the success flag and the optional last
 * id and message.
 */
package com.torbelor.model.template.network;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.torbelor.model.ps.imagepaste.PasteItem;

import java.util.List;

/**
 * 粘贴模板：贴纸列表和默认文字的样式
 */
@AutoValue
public abstract class PasteTemplateResponse {
    public abstract boolean isSuccess();

    @Nullable
    public abstract Long getLastId();

    @Nullable
    public abstract String getMessage();

    public abstract List<PasteItem> getPasters();

    public abstract String getTextColor();

    public abstract String getDefaultText();

    public abstract String getTextBorderColor();

    public static TypeAdapter<PasteTemplateResponse> typeAdapter(Gson gson) {
        return new AutoValue_PasteTemplateResponse.GsonTypeAdapter(gson);
    }
}
