/*
 * Describes the variable-free BraintreeToken query for Apollo: a one-line document that selects
 * the token, with BraintreeTokenAdapters reading the response into Data.
 */
package billing.graphql

import billing.graphql.adapter.BraintreeTokenAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The client token that authorises the Braintree SDK; null when the billing API offers none.
 */
class BraintreeTokenQuery : Query<BraintreeTokenQuery.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = DOCUMENT

    override fun name(): String = OPERATION_NAME

    // No variables
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    override fun adapter(): Adapter<Data> = BraintreeTokenAdapters.data()

    /**
     * rootField throws, so the normalized cache cannot store the token.
     */
    override fun rootField(): CompiledField = throw UnsupportedOperationException("$OPERATION_NAME is not cached")

    /**
     * Instances carry no state, so equality goes by class alone and hashCode agrees with it.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class == BraintreeTokenQuery::class

    override fun hashCode(): Int = BraintreeTokenQuery::class.hashCode()

    data class Data(val braintreeToken: String?) : Query.Data

    companion object {
        /**
         * Read through a getter that returns the same literal each time.
         */
        val DOCUMENT: String
            get() = "query BraintreeToken { braintreeToken }"

        val OPERATION_ID: String = "0bd65399e7f8fbd721b3ec3cfbafda55c752bf7a2defcba9ba278289d082cd37"

        val OPERATION_NAME: String = "BraintreeToken"
    }
}
