/*
 * Lets Retrofit send and receive String bodies as plain text: requests are wrapped as text/plain
 * and responses are read whole into a String. For any other type both methods return null, so
 * Retrofit moves on to the next registered converter factory.
 */
package com.telvovan.lib.tracker.service

import java.lang.reflect.Type

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Converter
import retrofit2.Retrofit

class ToStringConverterFactory : Converter.Factory() {

    private val mediaType = MediaType.parse("text/plain")

    override fun requestBodyConverter(
        type: Type?,
        parameterAnnotations: Array<Annotation>?,
        methodAnnotations: Array<Annotation>?,
        retrofit: Retrofit?
    ): Converter<*, RequestBody>? {
        return if (type == String::class.java) {
            object : Converter<String, RequestBody> {
                override fun convert(value: String?): RequestBody {
                    return RequestBody.create(mediaType, value)
                }
            }
        } else null
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        return if (type == String::class.java) {
            // string() reads the entire body into memory and closes it.
            Converter<ResponseBody, String> { it.string() }

        } else null
    }
}
