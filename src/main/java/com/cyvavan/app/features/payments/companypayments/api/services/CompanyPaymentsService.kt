/*
 * Declares the Retrofit call that asks for a signed-in link into the company portal for a given
 * path.
 */
package com.cyvavan.app.features.payments.companypayments.api.services

import com.cyvavan.app.features.payments.companypayments.models.CompanyAuthTokenResponse
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface CompanyPaymentsService {

    /**
     * A link into the company portal at url (a path), signed in with a one-time token.
     */
    @Headers(
        "X-TCH-APP-PLATFORM: android",
        "X-TCH-APP-VERSION: 344",
    )
    /**
     * The path is relative to the Retrofit base URL, and the fixed headers go with every call.
     * Response hands unsuccessful statuses back to the caller instead of throwing.
     */
    @GET("api/v1/company/payments/auth-url")
    fun getCompanyAuthTokenAsync(
        @Query("apiKey") apiKey: String,
        @Query("url") url: String,
    ): Deferred<Response<CompanyAuthTokenResponse>>
}
