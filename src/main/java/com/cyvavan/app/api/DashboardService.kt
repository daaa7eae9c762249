package com.cyvavan.app.api

import com.cyvavan.app.models.dashboard.business.DashboardBusiness
import com.cyvavan.app.models.dashboard.driver.DashboardPrivate

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

import reactive.ApiSingle

/**
 * The private dashboard is scoped by driverId. The business dashboard uses only the key.
 */
interface DashboardService {

    /**
     * driverId is sent as a query parameter, not a path segment.
     */
    @GET("api/v1/private/dashboard")
    @Headers(
        "X-TCH-APP-PLATFORM: android",
        "X-TCH-APP-VERSION: 344",
    )
    fun privateDashboard(
        @Query("apiKey") key: String,
        @Query("driverId") driverId: Long,
    ): ApiSingle<DashboardPrivate>

    @GET("api/v1/business/dashboard")
    @Headers(
        "X-TCH-APP-PLATFORM: android",
        "X-TCH-APP-VERSION: 344",
    )
    fun businessDashboard(
        @Query("apiKey") key: String,
    ): ApiSingle<DashboardBusiness>
}
