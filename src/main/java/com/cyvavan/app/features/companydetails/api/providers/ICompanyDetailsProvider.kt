/*
 * Contract for loading and updating company details, each returning a Response with a body or a
 * Failure, plus a set of error keys.
 */
package com.cyvavan.app.features.companydetails.api.providers

import com.cyvavan.app.core.networking.Failure
import com.cyvavan.app.core.networking.Response
import com.cyvavan.app.features.companydetails.models.CompanyDetails
import com.cyvavan.app.features.companydetails.models.CompanyDetailsUpdateResponse

interface ICompanyDetailsProvider {

    suspend fun companyDetails(): Response<CompanyDetails, Failure>
    suspend fun updateCompanyDetails(companyDetails: CompanyDetails): Response<CompanyDetailsUpdateResponse, Failure>

    /**
     * Each constant carries a key string; REGISTRATION_NUMBER, BANK_ACCOUNT and LEGAL_ADDRESS use
     * keys that differ from their own names.
     */
    enum class ErrorType(val value: String) {

        NAME("name"),
        EMAIL("email"),
        PHONE("phone"),
        COUNTRY_ISO("country_iso"),
        LANGUAGE("language"),
        INVOICE_EMAILS("invoice_emails"),
        REGISTRATION_NUMBER("reg_number"),
        VAT_NUMBER("vat_number"),
        BANK("bank"),
        BANK_ACCOUNT("account"),
        LEGAL_ADDRESS("address")

    }
}
