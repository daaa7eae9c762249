/*
 * Retrofit declarations for one confirmation path: the GET reads the name and e-mail behind a
 * hash, and the POST on the same path sets the password.
 */
package com.cyvavan.app.features.register.confirm.api.services

import com.cyvavan.app.features.register.confirm.models.ConfirmDataResponse
import com.cyvavan.app.features.register.confirm.models.SetPasswordRequest
import com.cyvavan.app.features.register.confirm.models.SetPasswordResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The hash of the confirmation link names the new account; no apiKey exists yet.
 */
interface ConfirmService {

    /**
     * Both calls repeat the fixed platform and version headers that RegisterService also sends.
     */
    @Headers(
        "X-TCH-APP-PLATFORM: android",
        "X-TCH-APP-VERSION: 344",
    )
    @GET("api/v1/user/confirm/{hash}")
    suspend fun confirmData(@Path("hash") hash: String): Response<ConfirmDataResponse>

    @Headers(
        "X-TCH-APP-PLATFORM: android",
        "X-TCH-APP-VERSION: 344",
    )
    /**
     * The hash is the only thing naming the account here, since the body holds just the two
     * password fields.
     */
    @POST("api/v1/user/confirm/{hash}")
    suspend fun setPassword(@Path("hash") hash: String, @Body request: SetPasswordRequest): Response<SetPasswordResponse>
}
