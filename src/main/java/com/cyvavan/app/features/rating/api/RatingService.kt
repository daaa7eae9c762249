/*
 * Retrofit declarations for one path: the GET reads whether the user may vote, and the POST on the
 * same path sends the vote, both keyed by apiKey as a query parameter.
 */
package com.cyvavan.app.features.rating.api

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Whether the user may be asked to rate the app, and their answer.
 */
interface RatingService {

    @GET("api/v1/user/rating")
    suspend fun rating(@Query("apiKey") apiKey: String): retrofit2.Response<Response>

    @POST("api/v1/user/rating")
    suspend fun vote(@Query("apiKey") apiKey: String, @Query("vote") vote: Boolean): retrofit2.Response<Unit>

    class Response(val canVote: Boolean)
}
