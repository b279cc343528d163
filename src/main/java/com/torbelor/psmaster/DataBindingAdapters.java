/*
 * Static setters for data binding attributes used in layouts. They load images through Fresco and
 * set text, selection state and top padding.
 */
package com.torbelor.psmaster;

import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 本App布局中data binding使用的属性
 */
public class DataBindingAdapters {

    public static void setImageUri(SimpleDraweeView view, Uri uri) {
        view.setImageURI(uri);
    }

    /**
     * 按原图大小加载，不缩放，动图自动播放
     */
    public static void bindImageUriNoResize(SimpleDraweeView view, Uri uri) {
        // No resize options are set, so the full decoded image is shown. Passing the old
        // controller lets Fresco reuse it for this view.
        view.setController(Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .setOldController(view.getController())
                .build());
    }

    public static void bindImageUrlNoResize(SimpleDraweeView view, String url) {
        // A null url becomes a null Uri instead of being passed to Uri.parse.
        bindImageUriNoResize(view, url == null ? null : Uri.parse(url));
    }

    public static void setSpannableText(TextView view, SpannableStringBuilder text) {
        view.setText(text);
    }

    public static void setSelectedState(TextView view, boolean selected) {
        view.setSelected(selected);
    }

    public static void setPaddingTop(View view, int padding) {
        // Only the top padding changes; the other three sides are read back from the view and
        // kept.
        view.setPadding(view.getPaddingLeft(), padding, view.getPaddingRight(), view.getPaddingBottom());
    }
}
