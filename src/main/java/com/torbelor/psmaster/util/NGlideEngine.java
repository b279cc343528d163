/*
 * Lazily created singleton that loads an image path into an ImageView with Glide's default
 * settings. getInstance is synchronized, so concurrent first calls still create a single instance.
 */
package com.torbelor.psmaster.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 相册选择器用 Glide 加载图片
 */
public class NGlideEngine {
    private static NGlideEngine instance;

    private NGlideEngine() {
    }

    public static synchronized NGlideEngine getInstance() {
        if (instance == null) {
            instance = new NGlideEngine();
        }
        return instance;
    }

    public void loadPhoto(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
