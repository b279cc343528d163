/*
 * Retrofit request converter: it serializes any body with a new Gson into a RequestBody typed
 * application/json with UTF-8.
 */
package com.elnorio.adsdkother.request;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Converter;

/**
 * Writes a request body as JSON.
 */
public class AResultRequestBodyConverter<T> implements Converter<T, RequestBody> {
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    @Override
    public RequestBody convert(T value) {
        return RequestBody.create(MEDIA_TYPE, new Gson().toJson(value));
    }
}
