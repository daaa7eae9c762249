/*
 * Retrofit declaration for the registration POST, with the request object sent as the body.
 */
package com.cyvavan.app.features.register.api.services

import com.cyvavan.app.features.register.models.RegisterRequest
import com.cyvavan.app.features.register.models.RegisterResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * The user is not logged in yet, so no apiKey is sent.
 */
interface RegisterService {

    /**
     * Every call carries these fixed platform and version headers; ConfirmService repeats the same
     * pair.
     */
    @Headers(
        "X-TCH-APP-PLATFORM: android",
        "X-TCH-APP-VERSION: 344",
    )
    @POST("api/v1/user/register")
    suspend fun register(@Body request: RegisterRequest): Response<RegisterResponse>
}
