/*
 * The layout given to attachToLayout may be null, so implementations have to cope with having no
 * layout when showPic is called.
 */
package com.torbelor.psmaster.smearphoto.render;

import android.support.annotation.Nullable;
import android.widget.FrameLayout;

import com.torbelor.model.ps.IPastePic;

/**
 * 把贴图画到一个 FrameLayout 上
 */
public interface IFrameLayoutPrinter {
    void attachToLayout(@Nullable FrameLayout layout);

    void showPic(IPastePic pic);
}
