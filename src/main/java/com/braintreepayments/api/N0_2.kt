package com.braintreepayments.api

/** com.braintreepayments.api.ClientTokenCallback under its R8 name. */
interface N0_2 {
    /** onSuccess(clientToken) */
    fun a(clientToken: String)

    /** onFailure(error) */
    fun c(error: Exception)
}
