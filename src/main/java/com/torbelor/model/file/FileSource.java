/*
 * Enumerates where a saved file came from. Each constant carries a string resource id whose text
 * names the directory for that source.
 */
package com.torbelor.model.file;

import android.support.annotation.StringRes;

import com.torbelor.model.R;

/**
 * 文件来源，nameRes 为存放该来源文件的目录名
 */
public enum FileSource {
    SMEAR_PHOTO(R.string.file_source_smear_photo),
    LOCAL_PASTE_IMAGE(R.string.file_source_local_paste_image),
    LOCAL_FACE_PASTE(R.string.file_source_local_face_paste),
    TEMPLATE(R.string.file_source_template),
    FACE_MORPH(R.string.file_source_face_morph),
    OTHERS(R.string.file_source_others);

    /**
     * This is a resource id, not text; resolve it through a Context's resources.
     */
    @StringRes
    public final int nameRes;

    FileSource(@StringRes int nameRes) {
        this.nameRes = nameRes;
    }
}
