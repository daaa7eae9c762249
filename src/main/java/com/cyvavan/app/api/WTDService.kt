/*
 * Declares Retrofit calls on a driver's wtd resource: a GET that pages records by start and limit
 * within a dateFrom to dateTo range and emits WTDResponse, and a POST that sets a day type for one
 * local day and emits only completion or error.
 */
package com.cyvavan.app.api

import com.cyvavan.app.models.wtd.WTDResponse
import io.reactivex.Completable
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface WTDService {
    @GET("api/v1/drivers/{id}/wtd")
    @Headers("X-TCH-APP-PLATFORM: android", "X-TCH-APP-VERSION: 344")
    fun wtd(
        @Path("id") id: Long,
        @Query("start") start: Int,
        @Query("limit") limit: Int,
        @Query("apiKey") apiKey: String,
        @Query("dateFrom") dateFrom: Long,
        @Query("dateTo") dateTo: Long,
    ): Observable<WTDResponse>

    /**
     * Retrofit leaves a null dayTypeId out of the query string.
     */
    @Headers("X-TCH-APP-PLATFORM: android", "X-TCH-APP-VERSION: 344")
    @POST("api/v1/drivers/{id}/wtd-update")
    fun update(
        @Path("id") driverId: Long,
        @Query("apiKey") apiKey: String,
        @Query("localDayId") id: String,
        @Query("dayTypeId") value: String?,
    ): Completable
}
