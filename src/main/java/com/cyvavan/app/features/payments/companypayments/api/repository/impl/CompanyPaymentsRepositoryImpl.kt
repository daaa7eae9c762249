/*
 * Fetches the company auth token through the Retrofit service and returns a Response rather than
 * throwing, except on cancellation.
 */
package com.cyvavan.app.features.payments.companypayments.api.repository.impl

import com.cyvavan.app.core.networking.Failure
import com.cyvavan.app.core.networking.Response
import com.cyvavan.app.core.networking.getBodyOrFailure
import com.cyvavan.app.core.networking.getFailure
import com.cyvavan.app.features.payments.companypayments.api.repository.CompanyPaymentsRepository
import com.cyvavan.app.features.payments.companypayments.api.services.CompanyPaymentsService
import com.cyvavan.app.features.payments.companypayments.models.CompanyAuthTokenResponse
import kotlinx.coroutines.CancellationException

class CompanyPaymentsRepositoryImpl(
    private val companyPaymentsService: CompanyPaymentsService
) : CompanyPaymentsRepository {

    override suspend fun getCompanyAuthToken(
        key: String,
        url: String
    ): Response<CompanyAuthTokenResponse, Failure> =
        runCatching {
            val companyAuthTokenAsync = companyPaymentsService.getCompanyAuthTokenAsync(key, url)
            // The service hands back a deferred call; await suspends until it finishes and
            // rethrows any error it failed with, so the recover block below can handle it.
            val response = companyAuthTokenAsync.await()
            // The UNEXPECTED failure given here is the fallback that getBodyOrFailure receives for
            // when the HTTP response yields no usable body.
            response.getBodyOrFailure(Failure(Failure.Kind.UNEXPECTED, null))
        }.recover { exception ->
            // Cancellation stops the caller instead of becoming a failure response.
            if (exception is CancellationException) throw exception
            // Any other exception becomes a Response with no data, carrying the failure that
            // getFailure derives from it.
            Response(null, exception.getFailure())
        }.getOrDefault(Response(null, Failure(Failure.Kind.UNEXPECTED, null)))
}
