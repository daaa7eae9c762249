package com.cyvavan.app.features.payments.companypayments.models

/**
 * url is the portal link with the token already in it.
 */
data class CompanyAuthTokenResponse(val url: String?, val token: String?)
