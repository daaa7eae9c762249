/*
 * Declares two Retrofit GETs for a driver's stored files: one downloads a single file identified
 * by its hash, the other lists files within a startDate to endDate range. Both take the driver id
 * in the path and the API key as a query parameter.
 */
package com.cyvavan.app.api

import com.cyvavan.app.models.download.DriverDDDDownloadResponse
import com.cyvavan.app.models.download.DriverFilesResponse
import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query


interface DDDDownloadService {

    @GET("api/v1/drivers/{driverId}/files/{hash}/download")
    @Headers(
        "X-TCH-APP-PLATFORM: android",
        "X-TCH-APP-VERSION: 344",
    )
    fun getDDDFile(
        @Path("driverId") id: Long,
        @Path("hash") hash: String,
        @Query("apiKey") key: String,
    ): Observable<DriverDDDDownloadResponse>

    @GET("api/v1/drivers/{driverId}/files/list")
    @Headers(
        "X-TCH-APP-PLATFORM: android",
        "X-TCH-APP-VERSION: 344",
    )
    /**
     * start and limit are passed through unchanged as query parameters for paging.
     */
    fun getDriverDDDList(
        @Path("driverId") id: Long,
        @Query("start") start: Int,
        @Query("limit") limit: Int,
        @Query("startDate") startDate: Long,
        @Query("endDate") endDate: Long,
        @Query("apiKey") key: String,
    ): Observable<DriverFilesResponse>
}
