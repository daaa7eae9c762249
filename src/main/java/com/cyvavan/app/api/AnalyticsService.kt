/*
 * Declares two Retrofit POSTs, each authorised by an apiKey query parameter and carrying a string
 * map as its JSON body. Both return a Completable, so only success or failure reaches the caller.
 */
package com.cyvavan.app.api

import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query


interface AnalyticsService {

    @Headers(
        "X-TCH-APP-PLATFORM: android",
        "X-TCH-APP-VERSION: 344",
    )
    @POST("api/v1/analytics")
    fun analytics(@Query("apiKey") key: String, @Body device: HashMap<String, String>): Completable

    @Headers(
        "X-TCH-APP-PLATFORM: android",
        "X-TCH-APP-VERSION: 344",
    )
    @POST("api/v1/stats/mobile-upload")
    fun reportSuccess(
        @Query("apiKey") key: String,
        @Body uploadData: Map<String, String>,
    ): Completable
}
