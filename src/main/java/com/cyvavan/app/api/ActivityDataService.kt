/*
 * Declares a Retrofit POST that fetches a driver's activities, with the request object as the
 * body, the driver id in the path and the API key as a query parameter. The Deferred yields the
 * raw Response, so callers check success themselves.
 */
package com.cyvavan.app.api

import kotlinx.coroutines.Deferred

import com.cyvavan.app.models.activitygraph.activity.ActivitiesModel
import com.cyvavan.app.models.activitygraph.activity.ActivityRequest

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import retrofit2.Response

interface ActivityDataService {
    @Headers(
        "X-TCH-APP-PLATFORM: android",
        "X-TCH-APP-VERSION: 344",
    )
    @POST("api/v2/driver/{driverId}/activities")
    fun getActivityListAsync(
        @Body request: ActivityRequest,
        @Path("driverId") driverId: Long,
        @Query("apiKey") key: String,
    ): Deferred<Response<ActivitiesModel>>
}
