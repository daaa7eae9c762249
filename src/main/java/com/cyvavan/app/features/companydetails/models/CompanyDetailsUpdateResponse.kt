package com.cyvavan.app.features.companydetails.models

/**
 * status "success" with the details as stored, or "failed" with a message and the wrong fields
 * in errors (keys as in ICompanyDetailsProvider.ErrorType).
 */
data class CompanyDetailsUpdateResponse(
    val status: String?,
    val message: String? = null,
    val errors: Map<String, String>? = null,
    val data: CompanyDetails? = null,
)
