/*
 * Retrofit declarations for reading and replacing the graph configuration at one path. GET reads
 * it, POST sends it as the body, and both take the API key as a query parameter.
 */
package com.cyvavan.app.features.graphconfiguration.api.services

import com.cyvavan.app.features.graphconfiguration.models.GraphConfiguration
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface GraphConfigurationService {

    @GET("api/v1/user/graph-configuration")
    fun graphConfigurationAsync(@Query("apiKey") apiKey: String): Deferred<Response<GraphConfiguration>>

    /** Answers the configuration as stored. */
    @POST("api/v1/user/graph-configuration")
    fun updateGraphConfigurationAsync(
        @Body configuration: GraphConfiguration,
        @Query("apiKey") apiKey: String,
    ): Deferred<Response<GraphConfiguration>>
}
