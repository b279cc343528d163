/*
 * Retrofit converter factory that hands back the same request and response converter classes
 * whatever the type or annotations, so every body passes through them.
 */
package com.elnorio.adsdkother.request;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class AResultConverterFactory extends Converter.Factory {

    public static AResultConverterFactory create() {
        return new AResultConverterFactory();
    }

    private AResultConverterFactory() {
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return new AResultRequestBodyConverter();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Only the declared target type is passed on; the annotations and Retrofit instance are
        // not used.
        return new AResultResponseBodyConverter<>(type);
    }
}
