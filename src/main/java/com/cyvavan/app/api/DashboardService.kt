/*
 * Declares two Retrofit GETs for dashboard data, each emitting a single result. The private
 * dashboard needs a driverId query parameter beside the API key, while the business dashboard
 * needs only the API key.
 */
package com.cyvavan.app.api

import com.cyvavan.app.models.dashboard.business.DashboardBusiness
import com.cyvavan.app.models.dashboard.driver.DashboardPrivate
import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query


interface DashboardService {

    @GET("api/v1/private/dashboard")
    @Headers(
        "X-TCH-APP-PLATFORM: android",
        "X-TCH-APP-VERSION: 344",
    )
    fun privateDashboard(
        @Query("apiKey") key: String,
        @Query("driverId") driverId: Long,
    ): Single<DashboardPrivate>

    @GET("api/v1/business/dashboard")
    @Headers(
        "X-TCH-APP-PLATFORM: android",
        "X-TCH-APP-VERSION: 344",
    )
    fun businessDashboard(
        @Query("apiKey") key: String,
    ): Single<DashboardBusiness>
}
