/*
 * Declares a POST that updates the driver and manager comments on a violation identified by
 * hashId. It sends every value as a query parameter and returns a Deferred raw Response.
 */
package com.cyvavan.app.api

import kotlinx.coroutines.Deferred

import com.cyvavan.app.models.activitygraph.comments.CommentUpdate

import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

import retrofit2.Response

interface ViolationCommentService {

    @Headers(
        "Content-Type: application/json",
        "X-TCH-APP-PLATFORM: android",
        "X-TCH-APP-VERSION: 344",
    )
    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path
     * segment of the base URL, unlike the relative paths in the other services.
     */
    @POST("/api/v1/driver/violation-comment")
    fun updateCommentAsync(
        @Query("hashId") hash: String,
        @Query("driverComment") driverComment: String,
        @Query("managerComment") managerComment: String,
        @Query("apiKey") key: String,
    ): Deferred<Response<CommentUpdate>>

}
