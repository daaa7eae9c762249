package com.braintreepayments.api

/**
 * com.braintreepayments.api.ClientTokenProvider under its R8 name. Implementers override the
 * shortened-callback form; Braintree's own call is handed on to it, so they stay real providers.
 */
interface O0_2 : ClientTokenProvider {
    fun getClientToken(callback: N0_2)

    override fun getClientToken(callback: ClientTokenCallback) = getClientToken(object : N0_2 {
        override fun a(clientToken: String) = callback.onSuccess(clientToken)
        override fun c(error: Exception) = callback.onFailure(error)
    })
}
