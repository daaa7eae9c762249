/*
 * Declares the Retrofit endpoints for business data: driver and vehicle profiles, generic menu
 * sections and reports keyed by a type path segment, and driver violation reports. Every call
 * carries the API key as a query parameter and the same platform and version headers. Return types
 * mix RxJava streams, a Deferred Response and suspend functions, so callers pick the style that
 * matches their layer.
 */
package com.cyvavan.app.api

import kotlinx.coroutines.Deferred

import com.cyvavan.app.models.dashboard.business.GenericBusinessMenuResponse
import com.cyvavan.app.models.profile.DriverProfileResponse
import com.cyvavan.app.models.profile.VehicleProfileResponse
import com.cyvavan.app.models.report.GenericReportResponse
import com.cyvavan.app.models.violation.ViolationReportResponse
import io.reactivex.Observable
import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

import retrofit2.Response


interface BusinessService {

    /**
     * Business-scoped profile lookup. driverProfile below uses the non-business path but returns
     * the same response type.
     */
    @GET("api/v1/business/drivers/{id}/profile")
    @Headers(
        "X-TCH-APP-PLATFORM: android",
        "X-TCH-APP-VERSION: 344",
    )
    fun businessDriverProfile(
        @Path("id") id: Long,
        @Query("apiKey") key: String,
    ): Observable<DriverProfileResponse>

    @GET("api/v1/drivers/{id}/profile")
    @Headers(
        "X-TCH-APP-PLATFORM: android",
        "X-TCH-APP-VERSION: 344",
    )
    fun driverProfile(
        @Path("id") id: Long,
        @Query("apiKey") key: String,
    ): Observable<DriverProfileResponse>

    @GET("api/v1/business/{type}")
    @Headers(
        "X-TCH-APP-PLATFORM: android",
        "X-TCH-APP-VERSION: 344",
    )
    fun menuItem(
        @Path("type") type: String,
        @Query("apiKey") key: String,
    ): Observable<GenericBusinessMenuResponse>

    @GET("api/v1/business/{type}")
    @Headers(
        "X-TCH-APP-PLATFORM: android",
        "X-TCH-APP-VERSION: 344",
    )
    /**
     * Same request as menuItem, but the Deferred yields the raw Response, so non-2xx results
     * arrive as values to inspect rather than as errors.
     */
    fun menuItemCoroutineAsync(
        @Path("type") type: String,
        @Query("apiKey") key: String,
    ): Deferred<Response<GenericBusinessMenuResponse>>

    @GET("api/v1/business/report/{type}")
    @Headers(
        "X-TCH-APP-PLATFORM: android",
        "X-TCH-APP-VERSION: 344",
    )
    fun report(
        @Path("type") type: String,
        @Query("apiKey") key: String,
    ): Observable<GenericReportResponse>

    @GET("api/v1/business/vehicles/{id}/profile")
    @Headers(
        "X-TCH-APP-PLATFORM: android",
        "X-TCH-APP-VERSION: 344",
    )
    fun vehicle(
        @Path("id") id: Long,
        @Query("apiKey") key: String,
    ): Single<VehicleProfileResponse>

    @GET("api/v1/reports/driver-violations")
    @Headers(
        "X-TCH-APP-PLATFORM: android",
        "X-TCH-APP-VERSION: 344",
    )
    /**
     * Callers that omit allDrivers send allDrivers=true. This suspend function returns the body
     * directly, so a non-2xx reply throws an HTTP exception instead of returning.
     */
    suspend fun violationReportAll(
        @Query("apiKey") key: String,
        @Query("limit") limit: String,
        @Query("startDate") startDate: Long,
        @Query("endDate") endDate: Long,
        @Query("start") start: String,
        @Query("allDrivers") allDrivers: Boolean = true,
    ): ViolationReportResponse

    @GET("api/v1/reports/driver-violations")
    @Headers(
        "X-TCH-APP-PLATFORM: android",
        "X-TCH-APP-VERSION: 344",
    )
    /**
     * Each id becomes its own driverIds[] query entry, so ids [3, 7] produce
     * driverIds[]=3&driverIds[]=7 on the same endpoint as violationReportAll.
     */
    suspend fun violationReportIds(
        @Query("apiKey") key: String,
        @Query("limit") limit: String,
        @Query("startDate") startDate: Long,
        @Query("endDate") endDate: Long,
        @Query("start") start: String,
        @Query("driverIds[]") driverIds: Array<Long>,
    ): ViolationReportResponse
}
