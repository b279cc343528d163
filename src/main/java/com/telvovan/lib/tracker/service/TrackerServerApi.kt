/*
 * Declares one form-encoded POST whose URL is given per call, sending vid, branch and logs fields,
 * with Response<String> exposing status and raw text.
 */
package com.telvovan.lib.tracker.service

import io.reactivex.Observable

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

interface TrackerServerApi {
    @FormUrlEncoded
    @POST
    fun report(
        @Url url: String,
        @Field("vid") vid: String,
        @Field("branch") branch: String,
        @Field("logs") content: String
    ): Observable<Response<String>>

}
