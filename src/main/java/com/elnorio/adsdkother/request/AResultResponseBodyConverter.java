/*
 * Retrofit response converter: it reads the whole body into a string and parses it with Gson into
 * the type given at construction.
 */
package com.elnorio.adsdkother.request;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;

/**
 * Reads a JSON response body as the type the service method declares.
 */
public class AResultResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Type type;

    public AResultResponseBodyConverter(Type type) {
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // The body is closed in finally, so the connection is released even when parsing throws.
        try {
            return new Gson().fromJson(value.string(), type);
        } finally {
            value.close();
        }
    }
}
