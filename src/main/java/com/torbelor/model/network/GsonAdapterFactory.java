/*
 * create returns the single Gson factory to register so that every model's static typeAdapter gets
 * used.
 */
package com.torbelor.model.network;

import com.google.gson.TypeAdapterFactory;

/**
 * 所有 AutoValue 模型的 Gson 适配器入口
 */
public abstract class GsonAdapterFactory implements TypeAdapterFactory {

    public static TypeAdapterFactory create() {
        return new AutoValueGson_GsonAdapterFactory();
    }
}
