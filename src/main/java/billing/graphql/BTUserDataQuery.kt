/*
 * Describes the BTUserData query: it has no variables and a fixed document, and BTUserDataAdapters
 * reads the response into a nullable braintreeUserData whose fields are all optional. Any of the
 * payer fields may therefore be missing.
 */
package billing.graphql

import billing.graphql.adapter.BTUserDataAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The payer's data that a 3-D Secure check sends along with the card nonce.
 */
class BTUserDataQuery : Query<BTUserDataQuery.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = DOCUMENT

    override fun name(): String = OPERATION_NAME

    // No variables
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    override fun adapter(): Adapter<Data> = BTUserDataAdapters.data()

    /**
     * Throws, so the query cannot go through Apollo's normalized cache.
     */
    override fun rootField(): CompiledField = throw UnsupportedOperationException("$OPERATION_NAME is not cached")

    /**
     * The query holds no fields, so any two instances are equal. Comparing exact classes keeps
     * subclasses from matching, and hashCode agrees by using the class's hash.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class == BTUserDataQuery::class

    override fun hashCode(): Int = BTUserDataQuery::class.hashCode()

    data class Data(val braintreeUserData: BraintreeUserData?) : Query.Data

    /**
     * countryCodeAlpha2 holds a two-letter ISO 3166 country code; every field is nullable and is
     * read as the adapters deliver it.
     */
    data class BraintreeUserData(
        val email: String?,
        val givenName: String?,
        val surname: String?,
        val phoneNumber: String?,
        val streetAddress: String?,
        val extendedAddress: String?,
        val locality: String?,
        val postalCode: String?,
        val countryCodeAlpha2: String?,
    )

    companion object {
        val DOCUMENT: String
            get() = "query BTUserData { braintreeUserData { email givenName surname phoneNumber streetAddress extendedAddress locality postalCode countryCodeAlpha2 } }"

        val OPERATION_ID: String = "0717570bd1366482b561dcc036417ce17d2b78af799cf1b38e99f3e1a9c7e2f8"

        val OPERATION_NAME: String = "BTUserData"
    }
}
