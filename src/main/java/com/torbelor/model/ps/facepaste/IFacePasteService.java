/*
 * Retrofit interface for the face paste endpoints: one call returns all categories at once and
 * another pages through a category's items, with each response wrapped in an Rx Observable.
 */
package com.torbelor.model.ps.facepaste;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 贴脸接口。路径为替换服务器 (stubs/server) 所选的 face_paster/...
 */
public interface IFacePasteService {
    @GET("face_paster/all")
    Observable<FacePasteDataResponse> getAllFacePasteData();

    /**
     * When lastId is null Retrofit leaves the last_id query parameter out of the request entirely.
     */
    @GET("face_paster/{typeId}/items")
    Observable<FacePasteItemListResponse> getFacePasteItems(@Path("typeId") long typeId,
                                                            @Query("last_id") Long lastId);
}
