package billing.graphql

import billing.graphql.adapter.PaymentMethodNonceAdapters
import billing.graphql.adapter.PaymentMethodNonceSerializer
import n1.A_2
import n1.b_2
import n1.d
import n1.k_2
import n1.w_2
import r1.g_2

data class PaymentMethodNonceQuery(
    val input: String
) : A_2<PaymentMethodNonceQuery.Data> {

    // Operation id
    override fun c(): String =
        OPERATION_ID

    // Operation document
    override fun d(): String =
        DOCUMENT

    override fun name(): String =
        OPERATION_NAME

    // Writes the operation variables
    override fun a(writer: g_2, customScalarAdapters: k_2) {
        PaymentMethodNonceSerializer.serializeVariables(writer,customScalarAdapters, this)
    }

    // Response adapter
    override fun b(): b_2<Data> {
        return PaymentMethodNonceAdapters.d()
    }

    /**
     * The nonce may be null in the response, so its absence has to be handled.
     */
    data class Data(val paymentMethodNonce: String?) : w_2.a_2

    companion object {
        /**
         * The $input variable, filled from the input property, is passed as the token argument of
         * paymentMethodNonce.
         */
        val DOCUMENT: String
            get() = "query PaymentMethodNonce(\$input: String!) { paymentMethodNonce(token: \$input) }"

        val OPERATION_ID: String = "d7ce41abf3d25ebe90bd561356bfc976dae931906b598d1fb74f5a22471aead5"

        val OPERATION_NAME: String = "PaymentMethodNonce"
    }
}
