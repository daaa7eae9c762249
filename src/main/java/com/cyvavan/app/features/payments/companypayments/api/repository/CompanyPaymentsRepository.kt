/*
 * Contract for fetching a company auth token. Callers that pass only the key, as the view model
 * does, get the default url.
 */
package com.cyvavan.app.features.payments.companypayments.api.repository

import com.cyvavan.app.core.networking.Failure
import com.cyvavan.app.core.networking.Response
import com.cyvavan.app.features.payments.companypayments.models.CompanyAuthTokenResponse

interface CompanyPaymentsRepository {
    suspend fun getCompanyAuthToken(key: String, url: String = "/settings/payments"): Response<CompanyAuthTokenResponse, Failure>
}
