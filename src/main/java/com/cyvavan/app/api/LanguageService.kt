/*
 * Declares a POST that sets the user's language with a typed payload and returns a Deferred raw
 * Response. UserService.setLanguage reaches the same path with a map body.
 */
package com.cyvavan.app.api

import kotlinx.coroutines.Deferred

import androidx.annotation.Keep

import com.cyvavan.app.features.language.models.SetLanguageResponse

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

import retrofit2.Response

interface LanguageService {

    @Headers(
        "X-TCH-APP-PLATFORM: android",
        "X-TCH-APP-VERSION: 344",
    )
    @POST("api/v1/user/language")
    fun setLanguageAsync(
        @Body payload: LanguagePayload,
        @Query("apiKey") key: String,
    ): Deferred<Response<SetLanguageResponse>>

    @Keep
    data class LanguagePayload(val language: String)

}
