/*
 * Models a GraphQL query that sends one string and receives a nullable payment method nonce.
 * PaymentMethodNonceSerializer writes the string as the $input variable, and the adapter from
 * PaymentMethodNonceAdapters parses the reply into Data.
 */
package billing.graphql

import billing.graphql.adapter.PaymentMethodNonceAdapters
import billing.graphql.adapter.PaymentMethodNonceSerializer
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The property is named input, but DOCUMENT passes it to the field's token argument.
 */
data class PaymentMethodNonceQuery(
    val input: String
) : Query<PaymentMethodNonceQuery.Data> {

    // Operation id
    override fun id(): String =
        OPERATION_ID

    // Operation document
    override fun document(): String =
        DOCUMENT

    override fun name(): String =
        OPERATION_NAME

    // Writes the operation variables
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        PaymentMethodNonceSerializer.serializeVariables(writer,customScalarAdapters, this)
    }

    // Response adapter
    override fun adapter(): Adapter<Data> {
        return PaymentMethodNonceAdapters.data()
    }

    override fun rootField(): CompiledField = throw UnsupportedOperationException("$OPERATION_NAME is not cached")

    /**
     * The nonce is nullable, so a response without one still parses, and callers must check it
     * before use.
     */
    data class Data(val paymentMethodNonce: String?) : Query.Data

    companion object {
        val DOCUMENT: String
            get() = "query PaymentMethodNonce(\$input: String!) { paymentMethodNonce(token: \$input) }"

        val OPERATION_ID: String = "d7ce41abf3d25ebe90bd561356bfc976dae931906b598d1fb74f5a22471aead5"

        val OPERATION_NAME: String = "PaymentMethodNonce"
    }
}
