/*
 * Static setters that push values from bound data onto views: backgrounds, image and
 * compound-drawable resources, a colour filter, enabled state from a count, text colour, size,
 * margins, padding, translation, and a Fresco image URI and placeholder. Most take a resource id
 * and resolve it through the view; setColorFilter, the size, margin, padding and position setters,
 * and setColorDrawable and setPaste take plain values or objects.
 */
package com.torbelor.buguabase;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 布局中data binding使用的属性。颜色、图片参数都是资源id。
 */
public class DataBindingAdapters {

    public static void setBackgroundResource(View view, int resId) {
        view.setBackgroundResource(resId);
    }

    /**
     * 边框是一个背景drawable
     */
    public static void setBorder(View view, int resId) {
        // Like setBackgroundResource, this replaces any existing background.
        view.setBackgroundResource(resId);
    }

    public static void bindBackground(FrameLayout view, int resId) {
        view.setBackgroundResource(resId);
    }

    public static void setColorDrawable(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    public static void setColorFilter(ImageView view, int color) {
        // The int is used directly as a colour value, not looked up as a resource.
        view.setColorFilter(color);
    }

    /**
     * 有选中项时才可以操作
     */
    public static void setCount(FrameLayout view, int count) {
        // Example: a count of 0 disables the frame and each direct child, while a count of 3
        // enables them. Deeper descendants are not touched.
        view.setEnabled(count > 0);
        for (int i = 0; i < view.getChildCount(); i++) {
            view.getChildAt(i).setEnabled(count > 0);
        }
    }

    /**
     * 文字上方的图标
     */
    public static void setDrawable(TextView view, int resId) {
        // The zeros clear the left, right and bottom drawables; a resId of 0 clears the top
        // drawable as well.
        view.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
    }

    public static void setDrawable(ImageView view, int resId) {
        view.setImageResource(resId);
    }

    public static void setImage(ImageView view, int resId) {
        view.setImageResource(resId);
    }

    public static void setImageResource(ImageView view, int resId) {
        view.setImageResource(resId);
    }

    public static void setPaste(ImageView view, Bitmap bitmap) {
        view.setImageBitmap(bitmap);
    }

    public static void setTextColor(TextView view, int colorRes) {
        // colorRes is resolved through the context, so it must be a colour resource id rather than
        // a raw colour value.
        view.setTextColor(ContextCompat.getColor(view.getContext(), colorRes));
    }

    public static void setLayoutWidth(View view, int width) {
        // The view must already have layout params, for example from being added to a parent. The
        // width is in pixels.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        view.setLayoutParams(params);
    }

    public static void setLayoutHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }

    public static void setLayoutMarginLeft(View view, int margin) {
        // The cast requires the parent's params to be MarginLayoutParams, otherwise it throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.leftMargin = margin;
        view.setLayoutParams(params);
    }

    public static void setLayoutMarginTop(View view, int margin) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.topMargin = margin;
        view.setLayoutParams(params);
    }

    public static void setPaddingBottom(View view, int padding) {
        // Left, top and right padding are kept; only the bottom padding changes.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), padding);
    }

    public static void setPositionX(View view, int x) {
        // Translation offsets the view from its laid-out position without a new layout pass.
        view.setTranslationX(x);
    }

    public static void setPositionY(View view, int y) {
        view.setTranslationY(y);
    }

    public static void setImageUri(SimpleDraweeView view, Uri uri) {
        view.setImageURI(uri);
    }

    public static void setPlaceholder(SimpleDraweeView view, int resId) {
        // Sets the placeholder on the Fresco drawee hierarchy, which is shown until the image
        // loads.
        view.getHierarchy().setPlaceholderImage(resId);
    }
}
